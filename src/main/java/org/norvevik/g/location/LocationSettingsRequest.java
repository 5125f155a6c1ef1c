package org.norvevik.g.location;

/**
 * The location requests whose settings SettingsClient checks. The platform's providers serve every
 * priority, so the check needs only some provider on, whatever the requests are.
 */
public class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            // The request is not kept; see the class comment.
            return this;
        }

        /** The settings screen is always offered on failure, so this changes nothing. */
        public Builder setAlwaysShow(boolean alwaysShow) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
