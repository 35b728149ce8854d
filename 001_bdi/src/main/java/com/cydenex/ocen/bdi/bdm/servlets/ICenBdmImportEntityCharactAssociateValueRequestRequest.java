/*
 * Models a request that imports values associated with entity characteristics. A root structure
 * holds one CharactAssociateValueData block, which holds a repeatable list of
 * CharactAssociateValue entries with six fields each. Each protected constructor appends
 * definitions and stores the base index that getters offset from, and the public constructors
 * write a StructureArrangerNudeImpl2. The exists* methods wrap getters and return false on null or
 * InvalidRequest. fecha_ini is converted for the user of a session kept in a static per-thread
 * slot, so writeSession must run on the same thread before any date is read.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 *
 * Importa/actualiza info de valor asociado a caracteristica protegido de una entidad incluido en la BDI
 */
public interface ICenBdmImportEntityCharactAssociateValueRequestRequest extends Request,IValidable
{
	public CharactAssociateValueData getCharactAssociateValueData() throws InvalidRequest;
	/**
	 * This check does not throw: the root class below reports false for both a null block and an
	 * InvalidRequest.
	 */
	public boolean existsCharactAssociateValueData();


	public class __CenBdmImportEntityCharactAssociateValueRequest__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		/**
		 * The session written on the current thread. getFechaIni reads it, so a session with a
		 * user must be written before dates are read.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();
		/**
		 * Root constructor; its single child, CharactAssociateValueData, sits at offset 0 from the
		 * stored base index.
		 */
		protected __CenBdmImportEntityCharactAssociateValueRequest__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] exchangestructureComplexDefinitions = {new CharactAssociateValueData()};
			nInitialComplexDefinition=appendComplexDefinitions(exchangestructureComplexDefinitions);
		}
		public __CenBdmImportEntityCharactAssociateValueRequest__()
		{
			this("CenBdmImportEntityCharactAssociateValueRequest", false, false);
    	writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Package-private, so only classes in this package can set the session that getFechaIni
		 * uses; the value stays on the thread until it is replaced.
		 */
		void writeSession(Session session)
		{
			// Replaces the session for the current thread only.
			THREAD_SESSION.set(session);
		}

		/**
		 * Returns null on a thread where writeSession has not run, because this ThreadLocal is
		 * created without an initial value.
		 */
		Session readSession()
		{
			return THREAD_SESSION.get();
		}



  	public CharactAssociateValueData getCharactAssociateValueData() throws InvalidRequest
  	{
    	return (CharactAssociateValueData)((CharactAssociateValueData)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(0));
  	}
		/**
		 * Returns false both when the block is null and when reading it throws InvalidRequest, so
		 * callers cannot tell the two cases apart.
		 */
		public boolean existsCharactAssociateValueData()
		{
			try
  		{
  			return getCharactAssociateValueData()!=null;
  		}
  		catch(InvalidRequest e)
  		{
  			return false;
  		}
		}
	}


	public class CharactAssociateValueData extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		protected CharactAssociateValueData(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] exchangestructure3ComplexDefinitions = {new CharactAssociateValue()};
			nInitialComplexDefinition=appendComplexDefinitions(exchangestructure3ComplexDefinitions);
		}
		public CharactAssociateValueData()
		{
			this("CharactAssociateValue_data", false, false);
    	writeArranger(new StructureArrangerNudeImpl2(this));
		}



   	public int getCharactAssociateValueCount() throws InvalidRequest
  	{
  		return (readFinalStructureForRead(nInitialComplexDefinition+0)).readInstanceCount();
  	}



  	/**
  	 * nIndex is passed to readInstance without a range check here, so callers should keep it below
  	 * getCharactAssociateValueCount().
  	 */
  	public CharactAssociateValue getCharactAssociateValue(int nIndex) throws InvalidRequest
  	{
    	return (CharactAssociateValue)((CharactAssociateValue)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance(nIndex));
  	}
		/**
		 * True only when at least one entry exists; a read error counts as zero entries.
		 */
		public boolean existsCharactAssociateValue()
		{
			try
  		{
  			return (getCharactAssociateValueCount()>0);
  		}
  		catch(InvalidRequest e)
  		{
  			return false;
  		}
		}


	  /**
	   * Fields at offsets 0 to 5 are cod_medida, fecha_ini, valor, comentario, cod_constante and
	   * des_constante; fecha_ini is the only date field and the only one whose getter transforms
	   * the stored value.
	   */
	  public static class CharactAssociateValue extends ExchangeStructure3
	  {
	    private int nInitialSimpleDefinition;
	    protected CharactAssociateValue(String strName, boolean bRepeatable, boolean bMandatory)
	    {
	      super(strName, bRepeatable, bMandatory);
	      ExchangeVariable[] exchangevariableSimpleDefinitions={new ExchangeVariable_String("cod_medida", "", true), new ExchangeVariable_DateTime("fecha_ini", ""), new ExchangeVariable_String("valor", ""), new ExchangeVariable_String("comentario", ""), new ExchangeVariable_String("cod_constante", "", true), new ExchangeVariable_String("des_constante", "", true)};
	      nInitialSimpleDefinition=appendSimpleDefinitions(exchangevariableSimpleDefinitions);
	    }
	    public CharactAssociateValue()
	    {
	      this("CharactAssociateValue", true, false);
	    	writeArranger(new StructureArrangerNudeImpl2(this));
	    }



	  	public String getCodMedida() throws InvalidRequest
	  	{
	    	return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false));
	  	}
			/**
			 * Each exists method here follows the same pattern: false when its getter returns null
			 * or throws InvalidRequest, true otherwise.
			 */
			public boolean existsCodMedida()
			{
				try
	  		{
	  			return getCodMedida()!=null;
	  		}
	  		catch(InvalidRequest e)
	  		{
	  			return false;
	  		}
			}


	  	/**
	  	 * If no session was written on this thread, THREAD_SESSION.get() returns null and the call
	  	 * throws NullPointerException. That exception is not an InvalidRequest, so it also escapes
	  	 * existsFechaIni.
	  	 */
	  	public Date getFechaIni() throws InvalidRequest
	  	{
	    	// Returns the stored date converted by CenBdiTimeZoneHelper for the session user's id,
	    	// not the raw value. It depends on the current thread's session holding a user.
	    	return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false), __CenBdmImportEntityCharactAssociateValueRequest__.THREAD_SESSION.get().getUser().getId());
	  	}
			public boolean existsFechaIni()
			{
				try
	  		{
	  			// Runs the same conversion, so this check also depends on the session.
	  			return getFechaIni()!=null;
	  		}
	  		catch(InvalidRequest e)
	  		{
	  			return false;
	  		}
			}


	  	public String getValor() throws InvalidRequest
	  	{
	    	return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false));
	  	}
			public boolean existsValor()
			{
				try
	  		{
	  			return getValor()!=null;
	  		}
	  		catch(InvalidRequest e)
	  		{
	  			return false;
	  		}
			}


	  	public String getComentario() throws InvalidRequest
	  	{
	    	return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false));
	  	}
			public boolean existsComentario()
			{
				try
	  		{
	  			return getComentario()!=null;
	  		}
	  		catch(InvalidRequest e)
	  		{
	  			return false;
	  		}
			}


	  	public String getCodConstante() throws InvalidRequest
	  	{
	    	return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false));
	  	}
			public boolean existsCodConstante()
			{
				try
	  		{
	  			return getCodConstante()!=null;
	  		}
	  		catch(InvalidRequest e)
	  		{
	  			return false;
	  		}
			}


	  	public String getDesConstante() throws InvalidRequest
	  	{
	    	return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false));
	  	}
			public boolean existsDesConstante()
			{
				try
	  		{
	  			return getDesConstante()!=null;
	  		}
	  		catch(InvalidRequest e)
	  		{
	  			return false;
	  		}
			}
	  }
	}
}
