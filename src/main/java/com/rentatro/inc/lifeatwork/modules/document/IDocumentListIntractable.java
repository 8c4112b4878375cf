/*
 * Contract for requesting the document list with a session string and a service url.
 */
package com.rentatro.inc.lifeatwork.modules.document;

public interface IDocumentListIntractable {
    void getDocumentListService(String smSession, String url);
}
