package com.oracle.solaris.vp.panel.common.api.panels;

import com.oracle.solaris.rad.client.FeatureStability;
import com.oracle.solaris.rad.client.Stability;

/**
 * Represents a resource descriptor as described by the <i>panels.xml</i>
 * descriptor.
 */
@FeatureStability(Stability.PRIVATE)
public class ResourceDescriptor {
	
	/** Resource name. */
	private String file_;
	
	/** Hashing algorithm name. */
	private String hashAlgorithm_;
	
	/** Hash value for the resource. */
	private byte[] hash_;

	/** Unique identifier for the resource. */
	private byte[] token_;
	
	/**
	 * Default constructor.
	 */
	public ResourceDescriptor() {
	}

	/**
	 * Constructs a <code>ResourceDescriptor</code> with the given values.
	 * 
	 * @param file
	 *            resource file
	 * @param hashAlgorithm
	 *            name of the hashing algorithm
	 * @param hash
	 *            resource hash
	 * @param token
	 *            resource token
	 */
	public ResourceDescriptor(String file, String hashAlgorithm, byte[] hash,
			byte[] token) {
		file_ = file;
		hashAlgorithm_ = hashAlgorithm;
		hash_ = hash;
		// Arrays are stored by reference, so changing the caller's hash or token array afterwards
		// changes this descriptor.
		token_ = token;
	}

	/**
	 * The file name of this resource.
	 * 
	 * @return the file name
	 */
	public String getFile() {
		return file_;
	}

	/**
	 * The hash algorithm used to calculate the hash of this resource.
	 * 
	 * @return the hash algorithm
	 */
	public String getHashAlgorithm() {
		// Names the algorithm that produced the hash, so a client verifying fetched bytes must
		// digest them with this same algorithm.
		return hashAlgorithm_;
	}
	
	/**
	 * The hash value for this resource.
	 * 
	 * @return the hash
	 */
	public byte[] getHash() {
		// Returns the stored array itself; callers comparing it against a computed digest should
		// not modify it.
		return hash_;
	}

	/**
	 * The token used to retrieve the resource.
	 * 
	 * @return the token
	 */
	public byte[] getToken() {
		// This token is the value passed to Panel.getResource to fetch the file's contents.
		return token_;
	}

	/**
	 * Sets the file name.
	 * 
	 * @param file
	 *            file name
	 */
	public void setFile(String file) {
		file_ = file;
	}

	/**
	 * Sets the hash algorithm.
	 * 
	 * @param hashAlgorithm
	 *            hash algorithm
	 */
	public void setHashAlgorithm(String hashAlgorithm) {
		hashAlgorithm_ = hashAlgorithm;
	}

	/**
	 * Sets the hash.
	 * 
	 * @param hash
	 *            hash
	 */
	public void setHash(byte[] hash) {
		hash_ = hash;
	}
	
	/**
	 * Sets the token.
	 * 
	 * @param token
	 *            token
	 */
	public void setToken(byte[] token) {
		token_ = token;
	}
}
