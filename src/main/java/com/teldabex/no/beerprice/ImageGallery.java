/*
 * Gallery whose fling handler writes a 1-based count to the shared Images title, e.g. selection 2
 * with 7 images shows 3, the of_txt string and 7, and stores that 3 in Images.currentIndex.
 */
package com.teldabex.no.beerprice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ImageGallery extends Gallery
{

        public ImageGallery(Context ctx, AttributeSet attrSet) 
           {
                super(ctx, attrSet);
           }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
           {
             Images.title.setText((getSelectedItemPosition()+1) + " " + getResources().getString(R.string.of_txt) + " " + Images.totalimg );
             Images.currentIndex = 	getSelectedItemPosition()+1;
                 return false;
           }
}
