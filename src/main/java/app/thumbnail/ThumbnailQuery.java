/*
 * Looks up the stored file path of a gallery image's mini thumbnail by querying MediaStore's
 * thumbnail table with the image's ID.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailQuery implements CursorQuery {

    public static final String[] PROJECTION = {MediaStore.Images.Thumbnails.DATA};

    public final ContentResolver resolver;

    public ThumbnailQuery(ContentResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final Cursor queryThumbnail(Uri imageUri) {
        // The last path segment of the image URI is taken as its ID, for example "42" for a URI
        // ending in /media/42. Passing it as a selection argument keeps it out of the SQL text.
        String[] images = {imageUri.getLastPathSegment()};
        // The resolver's cursor is returned as it is, so the caller must close it. It can be null,
        // or empty when no mini thumbnail exists.
        return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION,
                MediaStore.Images.Thumbnails.KIND +
                        " = " +
                        MediaStore.Images.Thumbnails.MINI_KIND +
                        " AND " +
                        MediaStore.Images.Thumbnails.IMAGE_ID +
                        " = ?",
                images, null);
    }
}
