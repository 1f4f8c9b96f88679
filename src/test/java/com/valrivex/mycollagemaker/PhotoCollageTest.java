/*
 * Drives the text collage editor and the name-behind-photo screen under Robolectric with native
 * graphics, so the pixels of shown and saved bitmaps can be checked. Each editor test opens
 * Photo_Collage_Activity and answers its first photo request with a two-colour PNG. It then clicks
 * toolbar views and answers the screens they start, passing data through static holders (Utils,
 * collage_varinit, collage_TextPhotoResult) that the editor reads once an answer arrives. These
 * holders are static and outlive a single test, so the ones that later assertions depend on are
 * cleared before every test. The last tests drive Text_Photo_Activity through its name dialog.
 */
package com.valrivex.mycollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.valrivex.mycollagemaker.TestScreens.answer;
import static com.valrivex.mycollagemaker.TestScreens.contains;
import static com.valrivex.mycollagemaker.TestScreens.idle;
import static com.valrivex.mycollagemaker.TestScreens.photo;
import static com.valrivex.mycollagemaker.TestScreens.release;
import static com.valrivex.mycollagemaker.TestScreens.shown;
import static com.valrivex.mycollagemaker.TestScreens.solid;
import static com.valrivex.mycollagemaker.TestScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.Collage.Sticker.Activity.Add_Sticker_Activity;
import com.valrivex.mycollagemaker.Collage.Text.Add_Text_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.Photo_Collage_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.Text_Photo_Activity;
import com.valrivex.mycollagemaker.PhotoCollage.collage_createFile;
import com.valrivex.mycollagemaker.PhotoCollage.collage_TextPhotoResult;
import com.valrivex.mycollagemaker.PhotoCollage.collage_varinitialization.collage_varinit;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.Select_Text_Image_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Issue 5: the text collage editor and the name-behind-photo screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoCollageTest {
    /**
     * Opaque colours far apart, so a blended pixel matches neither RED nor BLUE, and GREEN or
     * YELLOW in a saved image can only come from the added sticker and text.
     */
    private static final int RED = 0xFFE53935, BLUE = 0xFF1E88E5, GREEN = 0xFF43A047, YELLOW = 0xFFFDD835;

    /**
     * Without this reset, a bitmap left by theNameBehindPhotoComesBackAsASticker or
     * twoLetterWordBecomesOneBitmap would make the null check in aWordWithNoLetterIsRefused fail,
     * depending on the order the tests run in.
     */
    @Before
    public void clearHolders() {
        collage_varinit.selectedBitmap = null;
        collage_TextPhotoResult.textBitmap = null;
    }

    /** A photo whose left half is red and right half blue, so a blur shows at the seam. */
    private static Intent picked() throws Exception {
        // The extra is keyed "path", the same key PickerShareTest reads from the real picker's
        // result.
        return new Intent().putExtra("path", photo("photo.png", 200, RED, BLUE));
    }

    /**
     * Straight after setup the editor is waiting on Select_Text_Image_Activity, and answering it
     * with RESULT_OK is what keeps it open. The cancel test shows that a cancelled answer closes
     * it instead.
     */
    private static Photo_Collage_Activity startCollageWithPhoto() throws Exception {
        Photo_Collage_Activity editor = Robolectric.buildActivity(Photo_Collage_Activity.class).setup().get();
        answer(editor, Select_Text_Image_Activity.class, Activity.RESULT_OK, picked());
        return editor;
    }

    /**
     * pcpe_ig_stickers is the view these tests treat as the collage background, because the blur,
     * the background strip and the colour strip all change what it shows.
     */
    private static Bitmap background(Activity editor) {
        return shown(editor.findViewById(R.id.pcpe_ig_stickers));
    }

    @Test
    public void blurredPhotoWithStickerAndTextIsSavedAndShared() throws Exception {
        Photo_Collage_Activity editor = startCollageWithPhoto();
        // Opens the texture panel before pcpe_cascade_sb2 is released at 12. The sampled centre
        // pixel lies on the red/blue seam, so any blur turns it into a colour that is neither.
        editor.findViewById(R.id.pcpe_img_texture).performClick();
        release(editor.findViewById(R.id.pcpe_cascade_sb2), 12);
        Bitmap shown = background(editor);
        int seam = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue("the seam is not blurred", seam != RED && seam != BLUE);

        editor.findViewById(R.id.pcpe_img_stickersa).performClick();
        // The list is filled after the sticker screen is started and before it is answered,
        // because the editor picks it up when the result arrives. Clearing it first stops bitmaps
        // from an earlier test joining the collage.
        Utils.sticker_bitmap.clear();
        Utils.sticker_bitmap.add(solid(GREEN, 120, 120));
        answer(editor, Add_Sticker_Activity.class, 5, null);
        editor.findViewById(R.id.pcpe_img_for_txt).performClick();
        // The text follows the same order: the yellow strip goes into Utils.txt_bitmap between
        // opening Add_Text_Activity and answering it with result code 4.
        Utils.txt_bitmap = solid(YELLOW, 60, 20);
        answer(editor, Add_Text_Activity.class, 4, null);

        editor.findViewById(R.id.img_done).performClick();
        // The save finishes the editor once it has started Share; the answered screens are still listed.
        waitFor(editor::isFinishing);
        // After the wait, pending work is run so that every start the save made has been recorded
        // before the started intents are read.
        idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        // collage_createFile.file2 is left pointing at the written PNG, so the file is opened
        // through that static rather than by rebuilding its name.
        File saved = collage_createFile.file2;
        assertTrue(saved.getName().endsWith(".png") && saved.exists());
        Bitmap png = BitmapFactory.decodeFile(saved.getAbsolutePath());
        assertTrue("sticker missing", contains(png, GREEN));
        assertTrue("text missing", contains(png, YELLOW));
        // Share_Activity is built from the exact intent the editor sent, so its shown bitmap must
        // equal the decoded file pixel for pixel.
        Activity shareScreen = Robolectric.buildActivity(Share_Activity.class, share).setup().get();
        Bitmap onShare = shown(shareScreen.findViewById(R.id.img_share));
        assertTrue(png.sameAs(onShare));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backgroundAndColourStripsReplaceThePhotoAndResetTheBlur() throws Exception {
        Photo_Collage_Activity editor = startCollageWithPhoto();
        // Strip items are chosen by position. Child 2 of pcpe_lin_shape2 must replace the photo
        // with m_a_bg_03 and set the blur bar back to 0. Child 2 of pcpe_lin_shape1 must then fill
        // the background so its corner reads #FF0000.
        editor.findViewById(R.id.pcpe_img_background).performClick();
        ((LinearLayout) editor.findViewById(R.id.pcpe_lin_shape2)).getChildAt(2).performClick();
        Bitmap expected = BitmapFactory.decodeResource(editor.getResources(), R.drawable.m_a_bg_03);
        assertTrue(expected.sameAs(background(editor)));
        assertEquals(0, ((SeekBar) editor.findViewById(R.id.pcpe_cascade_sb2)).getProgress());
        ((LinearLayout) editor.findViewById(R.id.pcpe_lin_shape1)).getChildAt(2).performClick();
        assertEquals(Color.parseColor("#FF0000"), background(editor).getPixel(0, 0));
    }

    @Test
    public void cancellingTheFirstPickerClosesTheEditorButALaterOneDoesNot() throws Exception {
        // A cancelled first photo request leaves nothing to edit, so the editor finishes. Once a
        // photo is in place, cancelling the sticker screen or a later gallery pick must leave it
        // open.
        Photo_Collage_Activity first = Robolectric.buildActivity(Photo_Collage_Activity.class).setup().get();
        answer(first, Select_Text_Image_Activity.class, Activity.RESULT_CANCELED, null);
        assertTrue(first.isFinishing());

        Photo_Collage_Activity editor = startCollageWithPhoto();
        editor.findViewById(R.id.pcpe_img_stickersa).performClick();
        answer(editor, Add_Sticker_Activity.class, Activity.RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.pcpe_img_gallery).performClick();
        answer(editor, Select_Text_Image_Activity.class, Activity.RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theNameBehindPhotoComesBackAsASticker() throws Exception {
        Photo_Collage_Activity editor = startCollageWithPhoto();
        editor.findViewById(R.id.pcpe_img_txtcollage).performClick();
        // The text-photo screen hands back its word only through this static, so it is set before
        // the RESULT_OK answer. captureView then renders pcpe_sticket_getting, where the green
        // block must show up.
        collage_TextPhotoResult.textBitmap = solid(GREEN, 100, 50);
        answer(editor, Text_Photo_Activity.class, Activity.RESULT_OK, null);
        assertTrue(contains(Photo_Collage_Activity.captureView(editor.findViewById(R.id.pcpe_sticket_getting)), GREEN));
    }

    /**
     * Setup shows the name dialog straight away. The word is typed into pcpe_edit_txt_name, and
     * pcpe_btn_no is clicked, which both tests below treat as submitting it.
     */
    private static Text_Photo_Activity typeName(String word) {
        Text_Photo_Activity screen = Robolectric.buildActivity(Text_Photo_Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pcpe_edit_txt_name)).setText(word);
        dialog.findViewById(R.id.pcpe_btn_no).performClick();
        return screen;
    }

    @Test
    public void twoLetterWordBecomesOneBitmap() throws Exception {
        Text_Photo_Activity screen = typeName("Ab");
        answer(screen, Select_Text_Image_Activity.class, Activity.RESULT_OK, picked());
        // Each letter needs its own save click. Between clicks the loop waits until saveButtons is
        // clickable again, or until the screen finishes after the last letter, and then runs
        // pending work so that letter is done before the next click.
        for (int letter = 0; letter < 2; letter++) {
            screen.findViewById(R.id.savbuttontexts).performClick();
            waitFor(() -> screen.saveButtons.isClickable() || screen.isFinishing());
            idle();
        }
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap word = collage_TextPhotoResult.textBitmap;
        Bitmap start = BitmapFactory.decodeResource(screen.getResources(), R.drawable.pcpe_img_154226555);
        Bitmap letter = BitmapFactory.decodeResource(screen.getResources(), R.drawable.pcpe_img_txt_clg_1);
        // Seed strip plus two letters, halved for a short word.
        assertEquals((start.getWidth() + 2 * letter.getWidth()) / 2, word.getWidth());
        // The height comes from the letter art alone, halved in the same way as the width.
        assertEquals(letter.getHeight() / 2, word.getHeight());
        // The photo shows through the middle of each letter.
        int middle = word.getPixel((start.getWidth() + letter.getWidth() / 2) / 2, word.getHeight() / 2);
        // Full alpha there means photo pixels fill the letter instead of leaving a transparent
        // cut-out.
        assertEquals(255, Color.alpha(middle));
    }

    @Test
    public void aWordWithNoLetterIsRefused() {
        // "12" has no letter, so the screen must show the toast, keep the dialog open, start no
        // picker and leave textBitmap null. That last check depends on clearHolders having run.
        Text_Photo_Activity screen = typeName("12");
        assertEquals("Please enter text ", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertFalse(screen.isFinishing());
        assertNull(collage_TextPhotoResult.textBitmap);
    }
}
