/*
 * Screen that turns typed text into a bitmap for an editor. onCreate puts a custom action bar in
 * place and fills a font grid whose adapter calls back into this activity through
 * collage_Inteface. Picking a cell sends its asset path to onFontSelected, which changes the
 * field's typeface. Done renders the field into Utils.txt_bitmap, a static handoff that the caller
 * reads after result 4. Of the interface callbacks, only font selection does anything here.
 */
package com.valrivex.mycollagemaker.Collage.Text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.mycollagemaker.Collage.Classes.Utils;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_FontGridAdapter;
import com.valrivex.mycollagemaker.PhotoCollage.functionalitys.collage_Inteface;
import com.valrivex.mycollagemaker.R;

/**
 * Text screen of the editors: the user types a text and picks its font from the font grid. Done
 * draws the text into Utils.txt_bitmap and returns result code 4; back returns 20, like the
 * sticker screen, so the caller does not take it for a cancelled photo pick.
 */
public class Add_Text_Activity extends AppCompatActivity implements View.OnClickListener, collage_Inteface {

    EditText textEditText;
    GridView fontGrid;
    collage_FontGridAdapter adapter;
    /**
     * Asset paths in grid order. Each is loaded with createFromAsset when shown or picked, so the
     * file must exist under exactly this name and extension case.
     */
    String[] fontPaths = {"fonts/fnttxts01.ttf", "fonts/fnttxts02.otf", "fonts/fnttxts03.TTF", "fonts/fnttxts04.otf",
            "fonts/fnttxts05.ttf", "fonts/fnttxts06.otf", "fonts/fnttxts07.TTF", "fonts/fnttxts08.ttf", "fonts/fnttxts09.ttf",
            "fonts/fnttxts10.ttf", "fonts/fnttxts11.otf", "fonts/fnttxts12.ttf", "fonts/fnttxts13.ttf", "fonts/fnttxts14.otf",
            "fonts/fnttxts15.ttf", "fonts/fnttxts16.ttf", "fonts/fnttxts17.ttf", "fonts/fnttxts18.otf", "fonts/fnttxts19.ttf",
            "fonts/fnttxts20.ttf", "fonts/fnttxts21.ttf", "fonts/fnttxts22.ttf", "fonts/fnttxts23.ttf", "fonts/fnttxts24.ttf",
            "fonts/fnttxts25.otf", "fonts/fnttxts26.ttf", "fonts/fnttxts27.ttf", "fonts/fnttxts28.ttf", "fonts/fnttxts29.otf",
            "fonts/fnttxts30.otf", "fonts/fnttxts31.ttf", "fonts/fnttxts32.ttf", "fonts/fnttxts33.otf", "fonts/fnttxts34.otf",
            "fonts/fnttxts35.ttf", "fonts/fnttxts36.ttf", "fonts/fnttxts37.ttf", "fonts/fnttxts38.ttf", "fonts/fnttxts39.ttf"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_text);
        // Assumes the theme provides an action bar, since it is used without a null check.
        ActionBar actionBar = getSupportActionBar();
        // With only DISPLAY_SHOW_CUSTOM set, the inflated view replaces the title and home parts.
        // The tv_title, img_back and img_done lookups below find views inside it.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(getLayoutInflater().inflate(R.layout.custome_actionbar_view, null));
        ((TextView) findViewById(R.id.tv_title)).setText("Text");
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.img_done).setOnClickListener(this);

        textEditText = findViewById(R.id.add_text_edit);
        fontGrid = findViewById(R.id.add_text_font_grid);
        // This activity is passed as the grid's listener, which is how font picks reach
        // onFontSelected.
        adapter = new collage_FontGridAdapter(this, R.layout.pcpe_act_file_28, fontPaths, this);
        fontGrid.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Result 20 marks a plain return. Utils.txt_bitmap is not touched.
        setResult(20);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        } else if (v.getId() == R.id.img_done) {
            String text = textEditText.getText().toString();
            // An empty text is refused as on the name-behind-photo dialog, and the screen stays.
            if (text.length() == 0) {
                Toast.makeText(this, "Please enter text ", Toast.LENGTH_LONG).show();
                return;
            }
            // The cursor is hidden so that only the text is drawn.
            textEditText.setCursorVisible(false);
            // The bitmap takes the field's laid-out size. The field is on screen by the time Done
            // is clicked, so both sizes are above zero.
            Bitmap bitmap = Bitmap.createBitmap(textEditText.getWidth(), textEditText.getHeight(), Bitmap.Config.ARGB_8888);
            // The field is drawn with its background, so the underline or box of the EditText is
            // part of the image.
            textEditText.draw(new Canvas(bitmap));
            Utils.txt_bitmap = bitmap;
            setResult(4);
            finish();
        }
    }

    @Override
    public void onFontSelected(Object fontName) {
        // fontName is the asset path from the grid. A new Typeface is loaded on every pick.
        textEditText.setTypeface(Typeface.createFromAsset(getAssets(), fontName.toString()));
    }

    /**
     * The remaining collage_Inteface callbacks have no use on this screen and are left empty.
     */
    @Override
    public void onBackgroundSelected(int i) {
    }

    @Override
    public void onColorSelected(int i) {
    }

    @Override
    public void onOpacitySelected(int i) {
    }

    @Override
    public void onShapeSelected(int i) {
    }

    @Override
    public void onShareSelected(int i) {
    }

    @Override
    public void onTextColorSelected(int i) {
    }
}
