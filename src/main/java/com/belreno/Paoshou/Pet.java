package com.belreno.Paoshou;

public class Pet {
	public boolean bPetTrans, bStrength;
	public int iPetCoolTime, iBuffTime, iBuffType, iPetType;

	public Pet(GameEngine engine) {
	}

	public Pet(int x, int y, int kind, boolean trans) {
	}

	public void move() {
	}

	public void movePet() {
	}

	public void drawPet() {
	}
	// SKELETON
}
