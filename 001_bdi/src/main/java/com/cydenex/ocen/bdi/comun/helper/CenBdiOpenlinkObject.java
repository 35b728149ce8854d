/*
 * Holds one Openlink client with its server name, a millisecond time value and an in-use flag, all
 * set at construction and replaceable through setters.
 */
package com.cydenex.ocen.bdi.comun.helper;

import OPLCliente.Openlink;

public class CenBdiOpenlinkObject
{
	public CenBdiOpenlinkObject(Openlink oclient, String server, long timeMiliseconds, boolean inUse)
	{
		this.oclient = oclient;
		this.serverName = server;
		this.timeMiliseconds = timeMiliseconds;
		this.inUse = inUse;
	}

	@Override
    public String toString()
	{
		// The client and in-use flag are left out of the text, so server "a" with time 5 gives "a
		// - 5".
		return serverName + " - " + timeMiliseconds;
	}

	public Openlink getOclient()
	{
		return oclient;
	}

	public void setOclient(Openlink oclient)
	{
		this.oclient = oclient;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public long getTimeMiliseconds()
	{
		return timeMiliseconds;
	}

	public void setTimeMiliseconds(long timeMiliseconds)
	{
		this.timeMiliseconds = timeMiliseconds;
	}

	public boolean isInUse()
	{
		return inUse;
	}

	public void setInUse(boolean inUse)
	{
		this.inUse = inUse;
	}

	/**
	 * These initializers run before the constructor body, so constructor arguments take
	 * precedence.
	 */
	private Openlink oclient = null;
	private String serverName;
	private long timeMiliseconds = 0L;
	private boolean inUse = false;
}
