package com.prinelix.novel.app.engage.dao;

import com.prinelix.novel.app.engage.entity.EngageNovelsEntity;

import java.util.List;

/**
 * The novels kept for publishing to Engage, by cluster. EngageNovelsDaoImpl is its Room
 * implementation.
 */
public interface EngageNovelsDao {
    void insert(EngageNovelsEntity novel);

    void insertList(List<EngageNovelsEntity> novels);

    void deleteCluster(String clusterType);

    List<EngageNovelsEntity> getCluster(String clusterType, int limit);

    int getClusterCount(String clusterType);
}
