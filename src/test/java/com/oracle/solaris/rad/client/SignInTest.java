/*
 * Signs in through RadPamHandler against one test daemon shared by the class, started with alice,
 * who answers one password, and bob, who answers two prompts. Each test opens its own connection,
 * so no sign-in state carries over between tests.
 */
package com.oracle.solaris.rad.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.connect.Connection;
import com.oracle.solaris.rad.pam.Authentication;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import radstub.Rad;

public class SignInTest {

	private static Rad rad;

	@BeforeClass
	public static void start() throws Exception {
		rad = StandIn.start("--users", "alice:secret,bob:secret:again");
	}

	@AfterClass
	public static void stop() {
		rad.stop();
	}

	@Test
	public void loginWithThePasswordNamesTheUser() throws IOException {
		try (Connection conn = StandIn.connect(rad)) {
			RadPamHandler pam = new RadPamHandler(conn);
			assertNull(pam.getAuth().getuser());
			pam.login("alice", "secret");
			assertEquals("alice", pam.getAuth().getuser());
		}
	}

	@Test
	public void wrongPasswordFailsTheLogin() throws IOException {
		try (Connection conn = StandIn.connect(rad)) {
			RadPamHandler pam = new RadPamHandler(conn);
			try {
				// A failed login raises IOException and must leave the connection unauthenticated,
				// so getuser stays null.
				pam.login("alice", "wrong");
				fail("signed in with a wrong password");
			} catch (IOException expected) {
			}
			assertNull(pam.getAuth().getuser());
		}
	}

	@Test
	public void eachPromptIsAnsweredInItsOwnRound() throws IOException {
		try (Connection conn = StandIn.connect(rad)) {
			RadPamHandler pam = new RadPamHandler(conn);
			pam.login("bob", "secret", "again");
			assertEquals("bob", pam.getAuth().getuser());
		}
	}

	@Test
	public void tokenIsRedeemedOnce() throws IOException {
		byte[] token;
		try (Connection conn = StandIn.connect(rad)) {
			RadPamHandler pam = new RadPamHandler(conn);
			pam.login("alice", "secret");
			// The token is made while alice is signed in and is then used on a fresh connection
			// after this one closes, which shows it outlives the connection it came from.
			token = pam.getAuth().createToken();
		}
		try (Connection conn = StandIn.connect(rad)) {
			Authentication auth = new RadPamHandler(conn).getAuth();
			auth.redeemToken("alice", token);
			assertEquals("alice", auth.getuser());
			try {
				// A second redeem of the same token must fail with RadException, even on the same
				// connection.
				auth.redeemToken("alice", token);
				fail("token redeemed twice");
			} catch (RadException expected) {
			}
		}
	}
}
