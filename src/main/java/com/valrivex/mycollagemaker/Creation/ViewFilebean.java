package com.valrivex.mycollagemaker.Creation;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Holder for one saved image. My_Creation_Activity sets only filepath, so the other fields stay
 * null or 0 there.
 */
public class ViewFilebean {
	/**
	 * Protected, so code outside this package reaches it only through the getter and setter.
	 */
	protected String imagename;
	/**
	 * Bitmaps kept here stay in memory for as long as the bean lives.
	 */
	public Bitmap  img, fimage, gimage;
	public int no;
	public String file, filepath;
	public Uri gridimageuri, listviewuris;

	/**
	 * @return the filepath
	 */
	public String getFilepath() {
		return filepath;
	}

	/**
	 * @param filepath the filepath to set
	 */
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	/**
	 * @return the gridimageuri
	 */
	public Uri getGridimageuri() {
		return gridimageuri;
	}

	/**
	 * @param gridimageuri the gridimageuri to set
	 */
	public void setGridimageuri(Uri gridimageuri) {
		this.gridimageuri = gridimageuri;
	}

	/**
	 * @return the listviewuris
	 */
	public Uri getListviewuris() {
		return listviewuris;
	}

	/**
	 * @param listviewuris the listviewuris to set
	 */
	public void setListviewuris(Uri listviewuris) {
		this.listviewuris = listviewuris;
	}

	/**
	 * @return the gimage
	 */
	public Bitmap getGimage() {
		return gimage;
	}

	/**
	 * @param gimage the gimage to set
	 */
	public void setGimage(Bitmap gimage) {
		this.gimage = gimage;
	}

	/**
	 * @return the imagename
	 */
	public String getImagename() {
		return imagename;
	}

	/**
	 * @param imagename the imagename to set
	 */
	public void setImagename(String imagename) {
		this.imagename = imagename;
	}

	/**
	 * @return the file
	 */
	public String getFile() {
		return file;
	}

	/**
	 * @param file the file to set
	 */
	public void setFile(String file) {
		this.file = file;
	}

	/**
	 * @return the fimage
	 */
	public Bitmap getFimage() {
		return fimage;
	}

	/**
	 * @param fimage the fimage to set
	 */
	public void setFimage(Bitmap fimage) {
		this.fimage = fimage;
	}

	/**
	 * @return the no
	 */
	public int getNo() {
		return no;
	}

	/**
	 * @param no the no to set
	 */
	public void setNo(int no) {
		this.no = no;
	}

	/**
	 * @return the img
	 */
	public Bitmap getImg() {
		return img;
	}

	/**
	 * @param img the img to set
	 */
	public void setImg(Bitmap img) {
		this.img = img;
	}
}
