// Compile stand-in for the com.nokia.maps part of the map SDK (no engine behind it).
package com.nokia.maps;

public class EventDispatcher {
    public EventDispatcher() {}
    public void dispatch(Object a0, Object a1) {}
    public Object dispatchForReply(Object a0, Object a1, Object a2) { return null; }
    public void dispatchWithExtra(Object a0, Object a1, Object a2) {}
    public void addHook(EventDispatcher.HookCallback a0) {}
    public void addCallback(EventDispatcher.HookCallback a0) {}
    public void addHookCallback(EventDispatcher.HookCallback a0) {}
    public void addHandler(EventDispatcher.HookHandler a0) {}
    public void addPairObjectCallback(EventDispatcher.PairObjectCallback a0) {}
    public void addTripleObjectCallback(EventDispatcher.TripleObjectCallback a0) {}
    public void addTripleBooleanCallback(EventDispatcher.TripleBooleanCallback a0) {}
    public abstract static class HookCallback {
        public boolean call(Object a0, Object a1) { return false; }
        public boolean onHook(Object a0, Object a1) { return false; }
        public boolean handle(Object a0, Object a1) { return false; }
        public boolean onEvent(Object a0, Object a1) { return false; }
    }
    public interface HookHandler {
    }
    public interface IntentCallback {
        boolean call(Object a0, Object a1, Object a2);
    }
    public interface PairObjectCallback {
        Object call(Object a0, Object a1);
    }
    public interface TripleBooleanCallback {
        boolean call(Object a0, Object a1, Object a2);
    }
    public interface TripleObjectCallback {
        Object call(Object a0, Object a1, Object a2);
    }
}
