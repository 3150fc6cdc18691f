package ru.pelnodex.chemistrysolverreactions;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class ApplicationController extends Application {

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Each tracker is made on its first request and kept for the life of the application.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(Constants.GA_PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
