package com.talriren.gif.activity;

import c.b_2;

import com.talriren.gif.creator.FrameProcessor;

import e.a.a_2;

/**
 * Fills EditorActivity's only injected field.
 */
public final class EditorActivity_MembersInjector implements b_2<EditorActivity>  {
  private final a_2<FrameProcessor> settingsProvider;

  public EditorActivity_MembersInjector(a_2<FrameProcessor> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  public static b_2<EditorActivity> create(
      a_2<FrameProcessor> settingsProvider) {
    return new EditorActivity_MembersInjector(settingsProvider);
  }

  @Override
  public void a(EditorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.frameProvider = settingsProvider.get();
  }
}
