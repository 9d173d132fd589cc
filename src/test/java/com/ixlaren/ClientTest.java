/*
 * End-to-end tests of the Client facade against the platform that PlatformTestBase starts. The
 * class logs in once, then expects three things: a submit report after a template send, a status
 * report for each mobile, and an MO pushed by the platform coming back through getMO. Each test
 * picks out replies by its own msgGroup or content, because all tests share the singleton.
 */
package com.ixlaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlaren.model.MoModel;
import com.ixlaren.model.StatusReportModel;
import com.ixlaren.sdkclient.Client;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

public class ClientTest extends PlatformTestBase {
	private static final Client client = Client.getInstance();
	private static final String[] MOBILES = { "13800000001", "13800000002" };
	private static boolean loggedIn;

	@BeforeClass
	public static void login() {
		// JUnit runs the superclass @BeforeClass first, so platform is already running when this
		// login happens.
		loggedIn = client.login(platform.loginUrl, "demo_user", "PASSWORD", "总部A");
	}

	@Test
	public void logsInWithTheDemoAccount() {
		assertTrue(loggedIn);
	}

	@Test
	public void templateSmsIsSentAndSubmitReported() throws Exception {
		assertEquals(0, client.sendTSMS(MOBILES, "688", new String[] { "请问" }, "", 1, "SIGN_ID", "g-submit"));
		// collect polls for up to ten seconds. If no report arrives, get(0) fails with
		// IndexOutOfBoundsException instead of an assertion message.
		assertEquals(0, collect(client::getSubmitReport, r -> "g-submit".equals(r.getMsgGroup()), 1).get(0).getResult());
	}

	@Test
	public void statusReportComesBackPerMobile() throws Exception {
		assertEquals(0, client.sendTSMS(MOBILES, "688", new String[] { "请问" }, "", 1, "SIGN_ID", "g-status"));
		// Two reports are awaited because MOBILES holds two numbers. Comparing them as sets
		// ignores the order they arrive in.
		List<StatusReportModel> reports = collect(client::getReport, r -> "g-status".equals(r.getMsgGroup()), 2);
		assertEquals(Set.of(MOBILES), reports.stream().map(StatusReportModel::getMobile).collect(Collectors.toSet()));
	}

	@Test
	public void moComesBack() throws Exception {
		// The MO goes to this account's queue, which the receivers built at login are listening
		// on.
		platform.mo("demo_user", "13900000000", "你好", "01");
		List<MoModel> mos = collect(client::getMO, m -> "你好".equals(m.getContent()), 1);
		assertEquals("13900000000", mos.get(0).getMobile());
	}
}
