/*
 * Drives the launcher's VirtualAccountPresenter against LendingServer, covering the state before
 * any account exists and the read-back of a created one.
 */
package com.bridavik.jkdf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The virtual account requests, through the launcher's VirtualAccountPresenter and the stand-in server.
 */
public class VirtualAccountPresenterTest extends AppTest {

    @Test
    public void noAccountYetGivesAnEmptyFailure() {
        // Before any account exists, the pull fails with an empty message.
        assertEquals("", screenAfter(() -> app.virtualAccountPresenter.pullVirtualAccount()));
    }

    @Test
    public void createdAccountIsPulled() {
        // The va_number from the creation reply must match the one pulled afterwards.
        String number = data(() -> app.virtualAccountPresenter.createVirtualAccount("repay", "BCA", "500000"))
                .getString("va_number");
        assertEquals(number, data(() -> app.virtualAccountPresenter.pullVirtualAccount()).getString("va_number"));
    }
}
