/*
 * Callback reporting a tapped bucket's position along with the full bucket list.
 */
package app.lock.callback;

import java.util.ArrayList;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.Bucket;

public interface ItemsCallback {
    void onBucketClicked(int position, ArrayList<Bucket> buckets);
}
