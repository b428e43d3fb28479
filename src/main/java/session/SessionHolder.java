package session;

import android.os.Bundle;

import java.util.ArrayList;

import lifecycle.ActivityListener;
import media.MediaSessionWrapper;

/**
 * Two holders under one name: the activity-ready callback, and the media-browser service's
 * root-extras bundles still waiting for a session binder and its framework service.
 */
public class SessionHolder {
    public ActivityListener callback;
    public final ArrayList<Bundle> extras = new ArrayList<>();
    public MediaSessionWrapper service;
}
