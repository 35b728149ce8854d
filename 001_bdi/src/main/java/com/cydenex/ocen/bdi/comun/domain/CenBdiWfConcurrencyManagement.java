package com.cydenex.ocen.bdi.comun.domain;

public class CenBdiWfConcurrencyManagement
	{
	private static CenBdiWfConcurrencyTable table = new CenBdiWfConcurrencyTable();
	
	/**
	 * Tries to register the object in the table.
	 * 
	 * @param codModuleParam The module code of the object to register
	 * @param idObjectParam The object id to register
	 * @return <b>true</b> if the object was successfully
	 * registered into the table, <b>false</b> otherwise
	 */
	public synchronized static boolean registerObject(Long codModuleParam, long idObjectParam)
		{
		return table.registerObject(codModuleParam, idObjectParam);
		}
		
  /**
  * Releases the object blocked by some procces.
  * 
  * @param codModuleParam The module code of the object to release
  * @param idObjectParam The object id of the object to release
  */
  public synchronized static void freeObject(Long codModuleParam, long idObjectParam)
		{
		table.freeObject(codModuleParam, idObjectParam);
		}
	}
