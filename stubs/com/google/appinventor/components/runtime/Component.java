package com.google.appinventor.components.runtime;

/** Stand-in for App Inventor's Component: anything on a form that raises events. */
public interface Component {
}
