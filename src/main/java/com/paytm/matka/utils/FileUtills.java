package com.paytm.matka.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtills {

    /**
     * Downsamples the image by a power of two and overwrites the same file as JPEG at quality 100.
     * Any exception, or a file that does not decode, returns the file unchanged.
     */
    public static File fileCompresser(File file) {
        try {
            final int minimalSize = 75;

            BitmapFactory.Options opts;
            opts = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 6;
            FileInputStream ins = new FileInputStream(file);
            BitmapFactory.decodeStream(ins, null, opts);
            ins.close();

            int scale = 1;

            // Halve the sample scale until either side would drop below the minimal size
            while (opts.outWidth / scale / 2 >= minimalSize && opts.outHeight / scale / 2 >= minimalSize) {
                scale *= 2;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            FileInputStream inputStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            if (bitmap == null) return file;
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            return file;
        } catch (Exception e) {
            return file;
        }
    }
}
