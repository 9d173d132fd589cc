/*
 * Tests SDKClientImpl directly against the platform from PlatformTestBase. It covers a plain send,
 * the error code SendSMS should return for each invalid MtMode, refused logins, MO delivery
 * stopping at logout, and a send being delayed once Global.FLOW_LIMIT is reached. loggedIn creates
 * a fresh instance and logs it in on every call.
 */
package com.ixlaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlaren.model.MtMode;
import com.ixlaren.sdkservice.impl.SDKClientImpl;
import com.ixlaren.util.Global;

import org.junit.Test;

public class SDKClientImplTest extends PlatformTestBase {

	private static SDKClientImpl loggedIn() {
		SDKClientImpl sdk = new SDKClientImpl();
		assertTrue(sdk.login(platform.loginUrl, "demo_user", "PASSWORD", "总部A"));
		return sdk;
	}

	private static MtMode plainSms(String... mobiles) {
		MtMode mt = new MtMode();
		mt.setMobiles(mobiles);
		mt.setSmsContent("验证码1234");
		mt.setSign("SIGN_ID");
		mt.setMsgGroup("g-plain");
		return mt;
	}

	@Test
	public void plainSmsIsSent() {
		assertEquals(0, loggedIn().SendSMS(plainSms("13800000000")));
	}

	@Test
	public void sendChecksAnswerInTheirOrder() {
		// An instance that never logged in is expected to give 105 even though the empty MtMode
		// breaks other rules too, so the login check must come first.
		assertEquals(105, new SDKClientImpl().SendSMS(new MtMode()));
		SDKClientImpl sdk = loggedIn();
		MtMode noContent = plainSms("13800000000");
		noContent.setSmsContent("");
		assertEquals(101, sdk.SendSMS(noContent));
		noContent.setTempId("688");// a template without params is no content either
		assertEquals(101, sdk.SendSMS(noContent));
		// Each of the next four calls starts from a valid plainSms and changes only the mobiles.
		// Expected codes: null 102, empty array 103, one malformed number 104, a repeated number
		// 109.
		assertEquals(102, sdk.SendSMS(plainSms((String[]) null)));
		assertEquals(103, sdk.SendSMS(plainSms()));
		assertEquals(104, sdk.SendSMS(plainSms("13800000000", "2380000000")));
		assertEquals(109, sdk.SendSMS(plainSms("13800000000", "13800000000")));
		MtMode noSign = plainSms("13800000000");
		noSign.setSign("");
		// The empty sign is the only fault in noSign, so 106 ties to the sign check alone.
		assertEquals(106, sdk.SendSMS(noSign));
	}

	@Test
	public void wrongPasswordIsRefused() {
		SDKClientImpl sdk = new SDKClientImpl();
		assertFalse(sdk.login(platform.loginUrl, "demo_user", "WRONG", "总部A"));
		assertEquals(105, sdk.SendSMS(plainSms("13800000000")));
		assertFalse(loggedIn().login(platform.loginUrl, "demo_user", "WRONG", "总部A"));// after a success; waits 15 s
	}

	@Test
	public void logoutStopsMoUntilTheNextLogin() throws Exception {
		new SDKClientImpl().logout();// before any login
		SDKClientImpl before = loggedIn();
		before.logout();
		platform.mo("demo_user", "13900000001", "after logout", "");
		// The pause gives the broker time to deliver to before's receiver if it were still
		// listening, so the empty result below means something.
		Thread.sleep(500);
		assertTrue(before.getMO().isEmpty());
		// The MO sent during logout is expected to stay on the broker queue and reach the receiver
		// of the next login.
		assertEquals(1, collect(loggedIn()::getMO, m -> "after logout".equals(m.getContent()), 1).size());
	}

	@Test
	public void roundReachingFlowLimitLastsASecond() {
		SDKClientImpl sdk = loggedIn();
		// FLOW_LIMIT is static and shared by every test, so finally puts back 200 even when an
		// assertion fails.
		Global.FLOW_LIMIT = 2;
		try {
			long start = System.nanoTime();
			assertEquals(0, sdk.SendSMS(plainSms("13800000000")));
			assertEquals(0, sdk.SendSMS(plainSms("13800000000")));
			// With a limit of 2, the second send reaches the limit, and the test expects both
			// sends together to take at least 0.9 s.
			assertTrue(System.nanoTime() - start >= 900_000_000L);
		} finally {
			Global.FLOW_LIMIT = 200;
		}
	}
}
