/*
 * Modes for an on-screen item: none, dragging, two-finger or icon zoom, delete, horizontal flip
 * and click.
 */
package com.valrivex.mycollagemaker.FancyText;

enum fancy_enum {
    NONE,
    DRAG,
    ZOOM_WITH_TWO_FINGER,
    ZOOM_WITH_ICON,
    DELETE,
    FLIP_HORIZONTAL,
    CLICK
}
