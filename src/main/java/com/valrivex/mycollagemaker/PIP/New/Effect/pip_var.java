/*
 * Holds one shared static string tag and no other members.
 */
package com.valrivex.mycollagemaker.PIP.New.Effect;

public class pip_var {
    public static String regionTag="india";
}
