package com.cydenex.ocen.bdi.comun.domain;

/**
 * 
 * Value Object. Contiene los datos necesarios para el alta de un paso con resposabilidad
 * 
 * 
 */
public class CenBdiWfResponsabilityStepVO {
	
		/** Codigo del paso */
		private String step = null;
		
		/** Código del grupo de trabajo */
		private String codWorkGroup = null;
		
		/** Dias de retraso */
		private Long expirationsDays = null;
		
		/** Días de previo aviso */
		private Long warningDays = null;

		
		/**
		 * @return Devuelve codWorkGroup.
		 */
		public String getCodWorkGroup() {
			return codWorkGroup;
		}

		
		/**
		 * @param codWorkGroup El codWorkGroup a establecer.
		 */
		public void setCodWorkGroup(String codWorkGroup) {
			this.codWorkGroup = codWorkGroup;
		}

		
		/**
		 * @return Devuelve expirationsDays.
		 */
		public Long getExpirationsDays() {
			return expirationsDays;
		}

		
		/**
		 * @param expirationsDays El expirationsDays a establecer.
		 */
		public void setExpirationsDays(Long expirationsDays) {
			this.expirationsDays = expirationsDays;
		}

		
		/**
		 * @return Devuelve step.
		 */
		public String getStep() {
			return step;
		}

		
		/**
		 * @param step El step a establecer.
		 */
		public void setStep(String step) {
			this.step = step;
		}

		
		/**
		 * @return Devuelve warningDays.
		 */
		public Long getWarningDays() {
			return warningDays;
		}

		
		/**
		 * @param warningDays El warningDays a establecer.
		 */
		public void setWarningDays(Long warningDays) {
			this.warningDays = warningDays;
		}

}
