// Stand-in for material-dialogs, which is not served here: only what CollageActivity uses.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
