// Compile stand-in for the com.nokia.maps.nlp part of the map SDK (no engine behind it).
package com.nokia.maps.nlp;

import android.content.Context;
import android.util.Pair;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapGesture;
import com.here.android.mpa.nlp.CollectionProvider;
import com.here.android.mpa.nlp.Intention;
import com.here.android.mpa.nlp.Place;
import com.here.android.mpa.nlp.SpeechToTextProvider;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.search.PlaceLink;
import java.util.List;

public class NlpEngine {
    public NlpEngine(Context a0, NlpImpl a1, Map a2, CollectionProvider a3, SpeechToTextProvider a4) {}
    public void applyRouteAttributes(Route a0, List<Pair<String, String>> a1) {}
    public void executeIntention(IntentionWrapper a0) {}
    public void recordIntention(Object a0, IntentionWrapper a1) {}
    public int getMode() { return 0; }
    public void setMode(int a0) {}
    public List<Place> getPlacesForRoute(Route a0) { return null; }
    public NlpEngine.Speaker getSpeaker() { return null; }
    public boolean isActive() { return false; }
    public boolean isAutoRerouting() { return false; }
    public boolean isRunning() { return false; }
    public void resumeNavigation() {}
    public void stopNavigation() {}
    public void search(PlaceFinder a0) {}
    public void setFocusedPlace(PlaceLink a0) {}
    public void setGesture(MapGesture a0) {}
    public void setLevel(int a0) {}
    public void setLocation(String a0, GeoCoordinate a1) {}
    public void setMap(Map a0) {}
    public void setMuted(boolean a0) {}
    public void setRoute(Route a0) {}
    public void setTracking(boolean a0) {}
    public void setTrafficAvoidance(boolean a0) {}
    public void setParameter(Intention.Field a0, Intention.Value a1) {}
    public Intention.Value getParameter(Intention.Field a0) { return null; }
    public void start() {}
    public void stop() {}
    public void updateContext(Context a0) {}
    public static class ParameterEvent {
        public com.here.android.mpa.nlp.Error first;
        public Intention.Field second;
        public Intention.Value third;
    }
    public static class SendLocationEvent {
        public com.here.android.mpa.nlp.Error first;
        public GeoCoordinate second;
        public String third;
    }
    public static class SendSmsEvent {
        public com.here.android.mpa.nlp.Error first;
        public String second;
        public String third;
    }
    public interface Speaker {
        void speak(String a0);
    }
    public static class TrafficModeEvent {
        public com.here.android.mpa.nlp.Error first;
        public boolean second;
        public String third;
    }
    public static class TravelDistanceEvent {
        public Place2 fromPlace;
        public Place2 toPlace;
        public int distance;
    }
    public static class TravelTimeEvent {
        public Place2 fromPlace;
        public Place2 toPlace;
        public int time;
    }
}
