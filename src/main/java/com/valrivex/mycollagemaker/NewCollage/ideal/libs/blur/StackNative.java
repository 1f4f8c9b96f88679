package com.valrivex.mycollagemaker.NewCollage.ideal.libs.blur;

/*package*/ class StackNative {

}
