package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist;

/**
 * Topics are requested for one category id at a time.
 */
public interface IDocTopicListUseCase {
    void getTopicList(String userId, String categoryId);
}
