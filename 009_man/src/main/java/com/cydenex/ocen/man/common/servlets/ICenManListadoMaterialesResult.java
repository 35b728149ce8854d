/*
 * Defines the result payload of a material listing as a non-repeatable, optional structure named
 * "CenManListadoMateriales" that holds an integer material counter and a repeatable list of
 * "material" child structures with six string fields each. Each constructor registers its field
 * definitions with the ExchangeStructure3 base and keeps the start index that registration
 * returns. Every setter or list mutator then addresses a definition as that start index plus a
 * fixed offset, writes to it, and calls the matching update method. The outer structure keeps its
 * Session in a static field shared by all instances.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Write side of the material listing result; the nested structure class below defines the same
 * three mutators with matching signatures.
 */
public interface ICenManListadoMaterialesResult extends Result, IValidable 
{
	public void addMaterial(Material myMaterial) throws InvalidResult;
	public void removeMaterial(int n) throws InvalidResult;
	public void setContadorMat(int myContadorMat) throws InvalidResult;


   static class __CenManListadoMateriales__ extends ExchangeStructure3
   {
	  
	   //current Session
	   static Session SESSION = new Session() {
		   protected Session initialValue()
		   {
			   return new Session();
		   }
	   };
	   
      /**
       * Start indices returned by appendSimpleDefinitions and appendComplexDefinitions; every
       * accessor adds its fixed offset to these values.
       */
      private int nInitialSimpleDefinition;
      private int nInitialComplexDefinition;

      protected __CenManListadoMateriales__(String strName, boolean bRepeatable, boolean bMandatory) {
        super(strName,  bRepeatable,  bMandatory);

        // Array position fixes each field's offset: contador_mat is at 0, which is why
        // setContadorMat uses nInitialSimpleDefinition + 0, and inserting a field ahead of it
        // would shift that offset.
        ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
        {
        	new ExchangeVariable_Int("contador_mat",  "Contador de materiales"),
           
        };
        // se almacena el indice de entrada:
        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

        // The Material instance registered here is the definition for the repeatable child list
        // that addMaterial and removeMaterial reach at offset 0.
        ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
        {
            new Material(), //material
        };
        // se almacena el indice de entrada
        nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
      }
      
      /**
       * Only this constructor attaches the arranger, so instances built through the protected
       * constructor get none from here.
       */
      public __CenManListadoMateriales__() {
          this("CenManListadoMateriales", /*repetible:*/false, /*mandatory*/false);
          this.writeArranger(new StructureArrangerNudeImpl2(this));
      }
      
      void writeSession(Session session)
      {
   	    SESSION = session;
      }
      
      Session readSession()
      {
   	    return SESSION; // busco la session actual
      }

      
      /**
       * Adds the given Material as a new instance of the child list, then passes the same
       * definition to updateComplexStructure; both steps target offset 0.
       */
      public void addMaterial(Material myMaterial) throws InvalidResult
      {
        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myMaterial);
        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
      
      public void removeMaterial(int n) throws InvalidResult
      {
      	readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
      	updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
      }
      
      /**
       * Boxes the int because writeFieldValueObj takes an object: setContadorMat(4) stores Integer
       * 4 in contador_mat, matching its ExchangeVariable_Int type.
       */
      public void setContadorMat(int myContadorMat) throws InvalidResult
      {
        writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(myContadorMat));
        updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
      }


   }

   /**
    * Repeatable child structure named "material"; each setter writes at an offset from
    * nInitialSimpleDefinition that follows the order of the constructor's array.
    */
   static class Material extends ExchangeStructure3 
   {
		public void setTipMaterial(String myTipMaterial) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myTipMaterial);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setIdRepuesto(String myIdRepuesto) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdRepuesto);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setDescRepuesto(String myDescRepuesto) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myDescRepuesto);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		/**
		 * cant_pedida is declared as a string field, so the requested quantity is passed as text
		 * and is not checked as a number here.
		 */
		public void setCantPedida(String myCantPedida) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myCantPedida);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		
		public void setCodAlmacen(String myCodAlmacen) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myCodAlmacen);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
		public void setDescAlmacen(String myDescAlmacen) throws InvalidResult
		{
		  writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myDescAlmacen);
		  updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
	   
	   private int nInitialSimpleDefinition;

	   protected Material(String strName, boolean bRepeatable, boolean bMandatory) {
	     super(strName,  bRepeatable,  bMandatory);

	     // Offsets 0 to 5 follow this order; only the first three fields, tip_material,
	     // id_repuesto and desc_repuesto, are flagged mandatory.
	     ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
	     {
	    	   new ExchangeVariable_String("tip_material",  "Tipo de material", /*mandatory */ true),
	    	   new ExchangeVariable_String("id_repuesto",  "Identificador del repuesto", /*mandatory */ true),
	    	   new ExchangeVariable_String("desc_repuesto",  "Nombre o descripción del respuesto", /*mandatory */ true),
	    	   new ExchangeVariable_String("cant_pedida",  "Número de respuestos solicitados"),
	           new ExchangeVariable_String("cod_almacen",  "Código de almacén donde se encuentra el repuesto"),
	           new ExchangeVariable_String("desc_almacen",  "Descripción del almacén donde está dicho repuesto"),
		     };

	     nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	   }
	   
	     public Material() {
	         this("material", /*repetible:*/true,/*mandatory*/ false);
	         
	         this.writeArranger(new StructureArrangerNudeImpl2(this));
	     }
  }
   

}
