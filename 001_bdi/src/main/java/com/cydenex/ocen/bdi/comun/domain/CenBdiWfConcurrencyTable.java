package com.cydenex.ocen.bdi.comun.domain;

import isf.util.StringHelper;

import java.util.HashSet;

public class CenBdiWfConcurrencyTable {
	private HashSet objectTable = null;
	 
	private class KeyObject
	{
		private Long codModule = null;
		private long idObject = 0;
		private String strKey = null;
		 
		public KeyObject( Long codModule, long idObject )
		{
			if( codModule == null )
				codModule = Long.valueOf( 0 );
			
			this.idObject = idObject;
			
			this.strKey = StringHelper.padLeft(String.valueOf(codModule),10,' ') + StringHelper.padLeft(Long.toString(this.idObject),15,'0');
		}

		public String getKey()
		{
			return strKey;
		}

		@Override
		public boolean equals( Object obj )
		{
			KeyObject dos = null;
			
			if( obj instanceof KeyObject )
			{
				dos = ( KeyObject )obj;		
				return this.strKey.equals( dos.getKey() );
			}
			else
			{
				return false;
			}
		}
		
		@Override
		public int hashCode() 
		{ 
			return this.strKey.hashCode(); 
		}
	}
	
	/**
	 * Constructor of the {@link CenBdiWfConcurrencyTable} class.
	 */
  public 	CenBdiWfConcurrencyTable ()
	{
	objectTable = new HashSet();
	}
	
	/**
	 * Tries to register the object in the table.
	 * 
	 * @param codModuleParam The module code of the object to register
	 * @param idObjectParam The object id of the object to register
	 * @return <b>true</b> if the object was successfully
	 * registered, <b>false</b> otherwise
	 */
	 
  public boolean registerObject(Long codModuleParam, long idObjectParam)
		{
		KeyObject key = new KeyObject(codModuleParam, idObjectParam);
		
		long numIntentos = 0;
		boolean registrado = true;
		
		registrado = this.objectTable.contains(key);
		
		if(registrado)
			return false;
		
		this.objectTable.add(key);
		
		return true;
		}
	
	/**
	 * Releases the object blocked by some procces.
	 * 
	 * @param codModuleParam The module code of the object to release
	 * @param idObjectParam The object id of the object to release
	 */
  public void freeObject(Long codModuleParam, long idObjectParam)
	{
	KeyObject key = new KeyObject(codModuleParam, idObjectParam);
	
	if(objectTable.contains(key))
		{
		objectTable.remove(key);
		}
	}
}
