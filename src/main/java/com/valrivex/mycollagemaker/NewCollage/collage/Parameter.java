package com.valrivex.mycollagemaker.NewCollage.collage;

/**
 * The settings kept beside each photo of a collage, index-aligned with the photos. The editor
 * keeps none yet, so it holds no field.
 */
public class Parameter {
}
