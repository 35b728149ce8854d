/*
 * Builds the reply of the profile-duplication operation: a root CenBdiSyPDuplicatePerfil structure
 * with one perfil child holding seven fields of a profile row. The handler fills a Perfil through
 * its setters, then passes it to setPerfil on the root, which stores it as the child's only
 * instance. Each setter addresses its field as the base offset saved in the constructor plus a
 * fixed position. The order of the variable array is therefore the contract between construction
 * and the setters.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDuplicatePerfilResult extends Result, IValidable {
	
	public static class Perfil extends ExchangeStructure
	{
		protected Perfil(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bMandatory, bRepeatable);				
			// Array positions 0 to 6 are the offsets the setters use. cod_perfil is the one
			// variable built without the trailing true argument.
			ExchangeVariable xvs[] = new ExchangeVariable[7];
			xvs[0] = new ExchangeVariable_Long("id_perfil", "id_perfil field of CENBDI_SYP_PERFIL table", true);
			xvs[1] = new ExchangeVariable_String("des_perfil", "des_perfil field of CENBDI_SYP_PERFIL table", true);
			xvs[2] = new ExchangeVariable_Long("cod_perfil", "cod_perfil field of CENBDI_SYP_PERFIL table");
			xvs[3] = new ExchangeVariable_Long("id_config", "id_config field of CENBDI_SYP_PERFIL table", true);
			xvs[4] = new ExchangeVariable_Long("optimist_lock", "optimist_lock field of CENBDI_SYP_PERFIL table", true);
			xvs[5] = new ExchangeVariable_Long("n_combinados", "n_combinados field of CENBDI_SYP_PERFIL table", true);
			xvs[6] = new ExchangeVariable_Long("n_perfil_nodo", "n_perfil_nodo field of CENBDI_SYP_PERFIL table", true);
			// The returned base is kept for the setters. For example, with a base of 3,
			// setNPerfilNodo would address simpleDefinitions[9], the seventh of these variables.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(xvs);				
		}
		
		public Perfil()	{
			this("perfil", false, false);			
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}	
		private int nInitialSimpleDefinition;		
		
		/**
		 * Writes the value into its definition slot, then calls updateSimpleStructure on that same
		 * slot. Each setter in this class repeats this pair with its own fixed position, so adding
		 * a field means adding both lines with the new index and a matching entry in the
		 * constructor's array.
		 */
		public void setIdPerfil(Long id_perfil) throws InvalidResult 
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_perfil);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
		
		public void setDesPerfil(String des_perfil) throws InvalidResult 
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], des_perfil);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
		
		public void setCodPerfil(Long cod_perfil) throws InvalidResult 
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], cod_perfil);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}
		
		public void setIdConfig(Long id_config) throws InvalidResult 
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], id_config);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
		}
		
		public void setOptimistLock(Long optimist_lock) throws InvalidResult 
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
		}
		
		public void setNCombinados(Long n_combinados) throws InvalidResult 
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], n_combinados);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
		}
		
		public void setNPerfilNodo(Long n_perfil_nodo) throws InvalidResult 
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], n_perfil_nodo);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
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
		
		public void setPerfil(Perfil perfil) throws InvalidResult 
		{
			// writeOnlyInstance places perfil as the single instance of the child. Here the child
			// is addressed by index, while the update call below passes the complexDefinitions
			// entry; both use the same offset and must stay in step.
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(perfil);

			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

	}
	public void setPerfil(Perfil perfil) throws InvalidResult;		
	}
