/*
 * Holds a channel's id and name as parsed from the server, both as strings, unchanged after
 * construction.
 */
package com.alnora.webreader.model.bean;

/**
 * A channel: its id and name.
 */
public class PingDao {
	private String pingDaoId;
	private String pingDaoName;

	public PingDao(String pingDaoId, String pingDaoName) {
		this.pingDaoId = pingDaoId;
		this.pingDaoName = pingDaoName;
	}

	public String getPingDaoId() {
		return pingDaoId;
	}

	public String getPingDaoName() {
		return pingDaoName;
	}
}
