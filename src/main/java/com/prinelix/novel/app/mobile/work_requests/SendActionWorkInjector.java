package com.prinelix.novel.app.mobile.work_requests;

import nq.b_2;

import app.viewmodel2.AppRemoteDataSource;

public abstract class SendActionWorkInjector implements b_2 {
  /**
   * Writes the package-private field directly, so this class must stay in the same package.
   */
  public static void injectRepository(SendActionWork sendActionWork, AppRemoteDataSource repository) {
    sendActionWork.repository = repository;
  }
}
