/*
 * Tests the datalink objects over the test daemon. Physical links are compared with the host's
 * /sys/class/net entries, so the test reads real interface data. Links it creates show the errors
 * the manager returns when a link is missing, duplicated, busy or has flows.
 */
package com.oracle.solaris.rad.dlmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.solaris.rad.StandIn;
import com.oracle.solaris.rad.client.ADRName;
import com.oracle.solaris.rad.client.RadObjectException;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;

public class LinksTest {

	@Rule
	public StandIn standIn = new StandIn();

	/**
	 * Wraps a string as a STRING DLValue, the form that property maps and dictionaries take.
	 */
	private static DLValue string(String s) {
		return new DLValue(DLValueType.STRING, null, null, null, null, null, null, s, null, null, null);
	}

	private static String sys(String link, String file) throws Exception {
		// sysfs values end in a newline, so trim is needed before parsing them as numbers.
		return Files.readString(Path.of("/sys/class/net", link, file)).trim();
	}

	@Test
	public void physicalLinksAreThisMachinesInterfaces() throws Exception {
		List<ADRName> links = standIn.conn.listObjects(new Physical());
		assertTrue(!links.isEmpty());
		String name = links.get(0).getKVPairs().get("name");
		Physical phys = standIn.conn.getObject(links.get(0));
		Map<String, DLValue> info = phys.getInfo(List.of("name", "mtu"));
		assertEquals(2, info.size());
		assertEquals(name, info.get("name").getSval());
		// The mtu arrives as an unsigned long value and must equal the kernel's figure exactly.
		assertEquals(new BigInteger(sys(name, "mtu")), info.get("mtu").getUlval());

		BigInteger before = new BigInteger(sys(name, "statistics/rx_bytes"));
		Datalink link = standIn.conn.getObject(new ADRName("com.oracle.solaris.rad.dlmgr:type=Datalink,name=" + name));
		StatValue stat = link.getStat(StatType.LINK);
		// Counters only grow, so received bytes read after the sysfs value must be at least that
		// value; an equality check would race with live traffic.
		assertTrue(stat.getLinkstat().getRbytes().compareTo(before) >= 0);
	}

	@Test
	public void madeLinksKeepTheirPropertiesAndCheckWhatTheyAreOver() throws Exception {
		DatalinkManager manager = standIn.conn.getObject(new DatalinkManager());
		manager.createEtherstub("stub0", null);
		VNIC vnic = manager.createVNIC("vnic0", Map.of("over", string("stub0")));
		assertEquals(1, standIn.conn.listObjects(new Etherstub()).size());
		assertEquals(1, standIn.conn.listObjects(new VNIC()).size());
		assertEquals("stub0", vnic.getInfo(null).get("over").getSval());

		vnic.setProperties(Map.of("maxbw", string("100M")));
		List<DLDict> props = vnic.getProperties(List.of("maxbw"), null);
		assertEquals("100M", props.get(0).getMap().get("value").getSval());

		try {
			manager.createVNIC("vnic1", Map.of("over", string("nowhere")));
			fail("made a VNIC over a missing link");
		} catch (RadObjectException e) {
			// The error code comes back as an Integer inside the DatalinkError payload, so the
			// DLSTATUS value is narrowed to int before comparing.
			assertEquals(Integer.valueOf((int)DLSTATUS.NOT_FOUND.getValue()),
			    ((DatalinkError)e.getPayload()).getErr());
		}
		try {
			manager.createEtherstub("stub0", null);
			fail("made a link twice");
		} catch (RadObjectException e) {
			assertEquals(Integer.valueOf((int)DLSTATUS.EXISTS.getValue()),
			    ((DatalinkError)e.getPayload()).getErr());
		}
		try {
			// The etherstub cannot be deleted while vnic0 is over it.
			manager.deleteEtherstub("stub0", null);
			fail("deleted a link a VNIC is over");
		} catch (RadObjectException e) {
			assertEquals(Integer.valueOf((int)DLSTATUS.DATALINK_BUSY.getValue()),
			    ((DatalinkError)e.getPayload()).getErr());
		}
		vnic.addFlow("flow0", List.of(new DLDict(Map.of("remote_port", string("80")))), null, null);
		try {
			// A VNIC with a flow cannot be deleted; removing the flow first, then the VNIC, then
			// the etherstub is the order that succeeds.
			manager.deleteVNIC("vnic0", null);
			fail("deleted a link that has flows");
		} catch (RadObjectException e) {
			assertEquals(Integer.valueOf((int)DLSTATUS.DATALINK_HAS_FLOWS.getValue()),
			    ((DatalinkError)e.getPayload()).getErr());
		}
		vnic.removeFlow("flow0", null);
		manager.deleteVNIC("vnic0", null);
		manager.deleteEtherstub("stub0", null);
		assertEquals(0, standIn.conn.listObjects(new Etherstub()).size());
	}
}
