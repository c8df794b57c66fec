/*
 * Holds one event read from an XDR stream: source id, sequence number, timestamp, name and opaque
 * payload bytes.
 */
package com.oracle.solaris.rad.client;

import com.oracle.solaris.rad.encodings.xdr.XDRInputStream;

import java.io.IOException;
import java.util.Date;

public class RadEvent {

	private long source_;
	private String event_;
	private Date tstamp_;
	private long seq_;
    private byte[] payload_;

	/**
	 * Reads in stream order: source, sequence, timestamp, name, then payload. This differs from
	 * the field order, and reordering the reads breaks decoding; an IOException propagates.
	 */
	public RadEvent(XDRInputStream is) throws IOException {
		source_ = is.getHyper();
		seq_ = is.getHyper();
		tstamp_ = Utils.readTimeData(is);
		event_ = is.getString();
		payload_ = is.getOpaque();
    }

	public long getSource() {
		return source_;
	}

	public String getEvent() {
		return event_;
	}
	
	public byte[] getPayload() {
		return payload_;
	}
	
	public Date getTimeStamp() {
		return tstamp_;
	}
	
	public long getSequence() {
		return seq_;
	}
    
	@Override
    public String toString() {
		return "RadEvent: " + source_ + "/" + event_;
	}
}
