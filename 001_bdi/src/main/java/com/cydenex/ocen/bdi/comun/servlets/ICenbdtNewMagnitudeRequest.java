/*
 * Describes the input of the magnitude creation request as three nested exchange structures: a
 * root holding one magnitude block, which holds a list of per-language text blocks. Each protected
 * constructor registers its children with the base class and stores the returned starting index.
 * The public constructor names the structure and installs a StructureArrangerNudeImpl. Getters
 * read back by that stored index plus a fixed offset, so the offsets follow the order of each
 * constructor's array.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Exposes only the magnitude block; its per-language texts are reached through the returned
 * CenbdtMagnitude.
 */
public interface ICenbdtNewMagnitudeRequest extends Request, IValidable {

    public CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest;
    
    /**
    * Declaración de la estructura.
     */
    public class __CenbdtNewMagnitude__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenbdtNewMagnitude__(String strName, boolean bRepeatable, boolean bMandatory) {
            // As in the other structures, the base constructor takes bMandatory before
            // bRepeatable, the reverse of these parameters.
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions = {
            		new CenbdtMagnitude()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenbdtNewMagnitude__() {
            this("cenbdt_new_magnitude", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest {
            // Always reads instance 0, treating the magnitude as a single block.
            return (CenbdtMagnitude) (CenbdtMagnitude) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

	}
    
    /**
     * Datos de magnitudes
     */
    public class CenbdtMagnitude extends ExchangeStructure {

        /**
         * Index of the one nested Multiidioma structure; both text accessors add offset 0.
         */
        private int nInitialComplexDefinition;

        protected CenbdtMagnitude(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure[] complexDefinitions =  {
            		new Multiidioma()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public CenbdtMagnitude() {
            this("cenbdt_magnitude", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        public int getMultiidiomaCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }
        
        public Multiidioma getMultiidioma(int nPos) throws InvalidRequest {
            // nPos addresses one language entry; getMultiidiomaCount gives how many entries the
            // same child structure holds.
            return (Multiidioma) (Multiidioma) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nPos);
        }
        
        /**
         * Textos de la magnitud por idioma
         */
        public static class Multiidioma extends ExchangeStructure {

        	private int nInitialSimpleDefinition;

        	protected Multiidioma(String strName, boolean bRepeatable, boolean bMandatory) {
        		super(strName, bMandatory, bRepeatable);

        		// des_magnitude and cod_idioma pass the extra true argument, while description
        		// uses the two-argument form; getter offsets 0 to 2 follow this order.
        		ExchangeVariable[] simpleDefinitions = {
        				new ExchangeVariable_String(
        						"des_magnitude",
        						"Código de la magnitud",
        						true),
        				new ExchangeVariable_String(
        						"description",
        						"Descripción de la magnitud"),
        				new ExchangeVariable_String(
        						"cod_idioma",
        						"Codigo del idioma",
        						true)
        		};

        		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        	}

        	public Multiidioma() {
        		// Unlike the other blocks, this one passes true for both flags.
        		this("multiidioma", true, true);
        		writeArranger(new StructureArrangerNudeImpl(this));
        	}

            public String getDesMagnitude() throws InvalidRequest {
               return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public String getDescription() throws InvalidRequest {
               return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }
            
            public String getCodIdioma() throws InvalidRequest {
               return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }
    	}
      }
}
