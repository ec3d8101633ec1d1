// Stand-in for Play Services ads' PublisherAdRequest (not served by the registry): holds what the
// builder was given.
package com.google.android.gms.ads.doubleclick;

import android.location.Location;

public class PublisherAdRequest {
    private final Location location;

    private PublisherAdRequest(Builder builder) {
        location = builder.location;
    }

    public Location getLocation() {
        return location;
    }

    public static class Builder {
        private Location location;

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
