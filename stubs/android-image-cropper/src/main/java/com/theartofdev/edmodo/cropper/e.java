// Stand-in for the options of the image cropper library (com.theartofdev.edmodo:android-image-cropper,
// class com.theartofdev.edmodo.cropper.e, which no registry serves): what the crop screen shows and
// what shape and size the cropped image takes. It travels to CropImageActivity in the intent, under
// CROP_IMAGE_EXTRA_OPTIONS. Only the fields the app sets are here.
package com.theartofdev.edmodo.cropper;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public final class e implements Parcelable {
    /** The screen's title; none is shown when null. */
    public String T;
    /** The colour of the title and of the screen's actions. */
    public int U = Color.BLACK;
    /** Whether the crop window shows its guidelines (thirds). */
    public CropImageView.d e = CropImageView.d.ON;
    /** The margin around the first crop window, as a part of the image's width/height (0 = as large as fits). */
    public float G = 0.1F;
    /** The crop window's aspect ratio, width to height (C:D); kept while B holds. */
    public int C = 1;
    public int D = 1;
    public boolean B;
    /** The size the cropped image is brought to (0 = unbounded), as a0 tells. */
    public int Y;
    public int Z;
    public CropImageView.j a0 = CropImageView.j.NONE;
    /** Whether the screen offers to turn the image by a quarter. */
    public boolean w = true;

    public e() {
    }

    /** Checks the options; throws IllegalArgumentException on a value the screen can't use. */
    public final void a() {
        if (this.C <= 0 || this.D <= 0) {
            throw new IllegalArgumentException("The aspect ratio must be positive");
        }
        if (this.G < 0.0F || this.G >= 0.5F) {
            throw new IllegalArgumentException("The crop window margin must be in [0, 0.5)");
        }
        if (this.Y < 0 || this.Z < 0) {
            throw new IllegalArgumentException("The output size must not be negative");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.T);
        dest.writeInt(this.U);
        dest.writeInt(this.e.ordinal());
        dest.writeFloat(this.G);
        dest.writeInt(this.C);
        dest.writeInt(this.D);
        dest.writeInt(this.B ? 1 : 0);
        dest.writeInt(this.Y);
        dest.writeInt(this.Z);
        dest.writeInt(this.a0.ordinal());
        dest.writeInt(this.w ? 1 : 0);
    }

    public static final Creator<e> CREATOR = new Creator<e>() {
        @Override
        public e createFromParcel(Parcel in) {
            e options = new e();
            options.T = in.readString();
            options.U = in.readInt();
            options.e = CropImageView.d.values()[in.readInt()];
            options.G = in.readFloat();
            options.C = in.readInt();
            options.D = in.readInt();
            options.B = in.readInt() != 0;
            options.Y = in.readInt();
            options.Z = in.readInt();
            options.a0 = CropImageView.j.values()[in.readInt()];
            options.w = in.readInt() != 0;
            return options;
        }

        @Override
        public e[] newArray(int size) {
            return new e[size];
        }
    };
}
