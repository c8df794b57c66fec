/*
 * Exercises the EVS controller through the StandIn rule's connection. Switches are created,
 * fetched by ADR name, given IP nets, ports and properties. Bad input must come back as a
 * RadObjectException carrying an EVSError message. The steps depend on order: the nets and ports
 * are added to blue before the counts are checked.
 */
package com.oracle.solaris.rad.evscntl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.RadObjectException;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class EvsTest {

	@Rule
	public StandIn standIn = new StandIn();

	@Test
	public void switchesHoldNetsAndPorts() throws Exception {
		EVSController controller = standIn.conn.getObject(new EVSController());
		EVSInfo info = controller.createEVS("blue", null, "acme");
		assertEquals("acme", info.getTenantname());
		controller.createEVS("red", null, "acme");
		// The ADR name combines the switch name with the tenant passed to createEVS.
		EVS blue = standIn.conn.getObject(new ADRName(
		    "com.oracle.solaris.rad.evscntl:type=EVS,name=blue,tenant=acme"));
		IPnetInfo net = blue.addIPnet("name=net0,subnet=192.168.5.0/24", null);
		assertEquals("192.168.5.1", net.getStart());
		assertEquals("192.168.5.254", net.getEnd());
		IPnetInfo net6 = blue.addIPnet("name=net6,subnet=fd00:10::/64", null);
		// IPv6 addresses come back uncompressed, with each group written without leading zeros;
		// for a /64 the range runs from host part 1 up to the all-ones host part minus one.
		assertEquals("fd00:10:0:0:0:0:0:1", net6.getStart());
		assertEquals("fd00:10:0:0:ffff:ffff:ffff:fffe", net6.getEnd());
		// Each bad value fails a different check: a prefix above 32, an octet above 255, no slash
		// at all, and octets that are not numbers.
		for (String bad : List.of("192.168.1.0/33", "10.0.0.300/24", "not-a-subnet", "a.b.c.d/24")) {
			try {
				blue.addIPnet("name=bad,subnet=" + bad, null);
				fail("added the subnet " + bad);
			} catch (RadObjectException e) {
				assertNotNull(((EVSError)e.getPayload()).getErrmsg());
			}
		}
		// Only the two good nets were stored; none of the four refused ones counts.
		assertEquals(2, controller.getIPnetInfo("evs=blue").size());
		assertEquals(2, controller.getEVSInfo(null).size());
		blue.addVPort(null, "port0");

		List<VPortInfo> ports = controller.getVPortInfo("evs=blue");
		assertEquals(1, ports.size());
		assertEquals("port0", ports.get(0).getName());
		// The port query filters by switch, so red has no ports.
		assertEquals(0, controller.getVPortInfo("evs=red").size());

		blue.setProperty("maxbw=10M");
		List<Property> props = blue.getProperty("maxbw");
		assertEquals("10M", props.get(0).getCurrent_value());
		assertEquals(Permission.READWRITE, props.get(0).getPermission());
		// uuid is read-only while maxbw can be set.
		assertEquals(Permission.READ, blue.getProperty("uuid").get(0).getPermission());

		// The range 200-300 is reported with its upper end 300 as the first entry's value, and the
		// single 400 appears as the second entry's name.
		controller.setProperty("vlan-range=200-300,400", null);
		List<PropertyNV> vlans = controller.getL2TypeIdRange(null).get(0).getRange();
		assertEquals("300", vlans.get(0).getValue());
		assertEquals("400", vlans.get(1).getName());

		try {
			controller.deleteEVS("green", null);
			fail("deleted an unknown EVS");
		} catch (RadObjectException e) {
			assertNotNull(((EVSError)e.getPayload()).getErrmsg());
		}
	}
}
