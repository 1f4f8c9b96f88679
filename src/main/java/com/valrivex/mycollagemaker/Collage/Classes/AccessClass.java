/*
 * Process-wide static state for album browsing: a list of albums, a list of image detail lists,
 * path strings and a selected position, readable and writable from any class. Details and Album
 * are inner classes, not static ones, so creating either needs an AccessClass instance.
 */
package com.valrivex.mycollagemaker.Collage.Classes;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AccessClass {

    public static ArrayList<Album> mAlbumsList = new ArrayList<Album>();
    public static ArrayList<ArrayList<Details>> mAlbumsImages = new ArrayList<ArrayList<Details>>();
    public static String picpath;
    public static String name;
    public static ArrayList<String> AlbumsPaths = new ArrayList<String>();
    public static int position;
    public static int value = 0;

    public class Details {
        public String name;
        public String id;
        public Long coverID;
        Bitmap img;
        public int imageId;

    }

    public class Album {
        public String name;
        public String id;
        public Long coverID;
        Bitmap img;
    }
}
