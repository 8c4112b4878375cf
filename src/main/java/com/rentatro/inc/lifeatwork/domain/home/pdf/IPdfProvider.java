package com.rentatro.inc.lifeatwork.domain.home.pdf;

/**
 * Defines a contract for providing the use case for PDF operations.
 * Implementations of this interface will provide the use case instance for handling PDF downloads.
 *
 */
public interface IPdfProvider {
    /**
     * Returns a PDF use case bound to the callback that receives progress, path and errors.
     */
    IPdfUseCase getPdfUseCase(IPdfProcessable processable);
}
