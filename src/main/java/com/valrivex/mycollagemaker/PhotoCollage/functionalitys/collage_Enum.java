/*
 * Names the interaction modes, from dragging and zooming to deleting and flipping.
 */
package com.valrivex.mycollagemaker.PhotoCollage.functionalitys;

enum collage_Enum {
    NONE,
    DRAG,
    ZOOM_WITH_TWO_FINGER,
    ZOOM_WITH_ICON,
    DELETE,
    FLIP_HORIZONTAL,
    CLICK
}
