/*
 * Requests the document list for a session string from a url.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist;

public interface IDocumentListUseCase {
    void documentList(String smSession, String url);
}
