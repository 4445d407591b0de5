/*
 * Sets the repository field of a SendActionWork; this relies on the field being package-private.
 */
package com.prinelix.novel.app.mobile.work_requests;

import dagger.MembersInjector;

import app.viewmodel2.AppRemoteDataSource;

public abstract class SendActionWorkInjector implements MembersInjector {
  public static void injectRepository(SendActionWork sendActionWork, AppRemoteDataSource repository) {
    sendActionWork.repository = repository;
  }
}
