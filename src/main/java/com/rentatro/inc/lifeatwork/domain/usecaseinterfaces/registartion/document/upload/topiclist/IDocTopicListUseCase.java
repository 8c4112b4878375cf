package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist;

/**
 * Topics are requested for one category at a time; the category is part of the url.
 */
public interface IDocTopicListUseCase {
    void getTopicList(String smSession, String url);
}
