/*
 * Describes the input of a profile-duplication request as a tree of exchange structures. A root
 * named CenBdiSyPDuplicatePerfil holds one perfil structure, and that structure carries a single
 * Long field, id_perfil. Callers reach the id through getPerfil and then getIdPerfil. Each of
 * those getters reads by an offset that its constructor stored when it registered the definitions.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDuplicatePerfilRequest extends Request, IValidable {
	
	public static class Perfil extends ExchangeStructure
	{
		protected Perfil(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bMandatory, bRepeatable);				
			ExchangeVariable xvs[] = new ExchangeVariable[1];
			xvs[0] = new ExchangeVariable_Long("id_perfil", "id_perfil field of CENBDI_SYP_PERFIL table", true);
			// appendSimpleDefinitions returns the base offset that getIdPerfil adds 0 to, so the
			// position of id_perfil in xvs must match that getter.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(xvs);				
		}
		
		public Perfil()	{
			this("perfil", false, false);			
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}	
		private int nInitialSimpleDefinition;		
		
		public Long getIdPerfil() throws InvalidRequest
		{
			return ((Long)readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false));
		}
	}
	
	static class __CenBdiSyPDuplicatePerfil__ extends ExchangeStructure
	{
		protected __CenBdiSyPDuplicatePerfil__(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bMandatory, bRepeatable);				
			ExchangeStructure xsa[] = new ExchangeStructure[1];
			xsa[0] = new Perfil();
			nInitialComplexDefinition = this.appendComplexDefinitions(xsa);				
		}
		
		public __CenBdiSyPDuplicatePerfil__()	{
			this("CenBdiSyPDuplicatePerfil", false, false);			
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}	
		private int nInitialComplexDefinition;		
		
		public Perfil getPerfil() throws InvalidRequest
		{
			// readInstance(0) takes the first and only instance of the perfil child, at the offset
			// saved from the constructor's appendComplexDefinitions call.
			return ((Perfil)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
		}

	}
	public Perfil getPerfil() throws InvalidRequest;		
	}
