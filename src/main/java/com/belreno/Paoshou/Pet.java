/*
 * Each tick, move counts down the cooldown and buff, looks for the nearest target, and then acts
 * by kind. Fliers (3, 4) cast their buff, walkers (1, 2) chase and bite, and any pet with nothing
 * to do follows the hero. drawPet picks the frame from those same timers. Pets in engine.pets are
 * built without an engine and reach the game through GameEngine.me. The shared pet, which has an
 * engine, only delegates to them. iPetKind indexes ATTACK, COOL and the pet sheet, so it is 1..4.
 */
package com.belreno.Paoshou;

import com.belreno.kbz.GameDraw;

/**
 * A pet. The engine's shared pet (new Pet(engine)) stands for the group: it holds bStrength, the
 * +4 that the hero's sweeps read, and walks the pets of engine.pets in with the hero during the
 * intro (movePet, drawPet). Those pets follow the hero and fight: kinds 1 and 2 walk and bite,
 * kinds 3 and 4 fly and, when an enemy comes near, cast a buff for 200 ticks every 600: kind 3 a
 * shield (iBuffType 6, which Enemy.attackHp checks), kind 4 strength.
 */
public class Pet {
	public boolean bPetTrans, bStrength;
	public int iPetCoolTime, iBuffTime, iBuffType, iPetType;
	public int iPetX, iPetY, iPetKind;
	GameEngine engine;
	boolean bMoving;
	/** Bite damage at level 1 and cooldown in ticks, by kind; each shop level adds 4 damage. */
	static final int[] ATTACK = { 0, 8, 14 }, COOL = { 0, 30, 45 };
	static final int BUFF_SHIELD = 6, BUFF_STRENGTH = 7, REACH = 50, SIGHT = 300;

	public Pet(GameEngine engine) {
		this.engine = engine;
	}

	public Pet(int x, int y, int kind, boolean trans) {
		iPetX = x;
		iPetY = y;
		iPetKind = kind;
		bPetTrans = trans;
		// The buff type is fixed by kind; walkers get 0.
		iBuffType = kind == 3 ? BUFF_SHIELD : kind == 4 ? BUFF_STRENGTH : 0;
	}

	public void move() {
		if (iPetCoolTime > 0) {
			iPetCoolTime--;
		}
		if (iBuffTime > 0) {
			iBuffTime--;
		}
		if (iBuffType == BUFF_STRENGTH) {
			// The strength pet rewrites the shared flag every tick, so the flag clears as soon as
			// its buff ends.
			GameEngine.me.pet.bStrength = iBuffTime > 0;
		}
		Enemy target = nearest();
		if (iPetKind > 2) {
			// Casts only when off cooldown with an enemy in sight: 200 ticks on, then 400 more
			// before it can cast again.
			if (target != null && iPetCoolTime <= 0) {
				iBuffTime = 200;
				iPetCoolTime = 600;
			}
			follow();
		} else if (target == null) {
			follow();
		} else if (Math.abs(target.iEnemyX - iPetX) > REACH) {
			// Worked: with the enemy at 500 and the pet at 300, it heads for 460, stopping 40 px
			// short on its own side.
			walkTo(target.iEnemyX + (target.iEnemyX < iPetX ? REACH - 10 : 10 - REACH));
		} else {
			bPetTrans = target.iEnemyX < iPetX;
			bMoving = false;
			if (iPetCoolTime <= 0) {
				bite(target);
			}
		}
	}

	/** The living enemy nearest to the pet within SIGHT; objects, the ball and barriers are left alone. */
	Enemy nearest() {
		Enemy near = null;
		for (int i = 0; i < GameEngine.me.enemys.size(); i++) {
			Enemy ene = GameEngine.me.enemys.elementAt(i);
			if (ene.iEnemyType <= Enemy.BOSS_4 && ene.iEnemyHp > 0 && ene.curStatus != 8 && ene.curStatus != 19
					&& Math.abs(ene.iEnemyX - iPetX) <= (near == null ? SIGHT : Math.abs(near.iEnemyX - iPetX))) {
				near = ene;
			}
		}
		return near;
	}

	/** A normal hit by GameEngine.addExcBullet's rules: a fifth in 91, the boss bar, death at 0. */
	void bite(Enemy ene) {
		// Worked: kind 1 reads iShopLevel[9]; at level 3 the bite does 8 + 8 = 16, or (int)(0.2 *
		// 16) = 3 in status 91.
		int atk = (int) ((ene.curStatus == 91 ? 0.2 : 1)
				* (ATTACK[iPetKind] + 4 * (MyGameCanvas.menu.sd.iShopLevel[iPetKind + 8] - 1)));
		ene.iEnemyHp -= atk;
		GameEngine.me.getSpecialAttack(atk, ene.iEnemyType, ene, -1);
		GameEngine.me.effect.addEffect(ene.iEnemyX + 10, ene.iEnemyY - 10, GameEffect.EFFECT_ROLE, 0, atk, 0);
		if (ene.iEnemyHp <= 0) {
			ene.setStatus(8);
			MyGameCanvas.waf.StartWav(16, false);
			GameEngine.me.effect.addEffect(ene.iEnemyX + 10, ene.iEnemyY + 20, GameEffect.EFFECT_JIANGSHI_DEAD, 0, 100, 0);
		}
		iPetCoolTime = COOL[iPetKind];
	}

	/** Keeps behind the hero, each kind at its own distance, and looks his way when there. */
	void follow() {
		GameRole role = GameEngine.me.role;
		// Kind 1 keeps 70 px behind him and kind 4 keeps 160 px, on the side opposite his facing.
		walkTo(role.x - (role.iNeg == 1 ? 1 : -1) * (40 + 30 * iPetKind));
		if (!bMoving) {
			bPetTrans = role.iNeg != 1;
		}
	}

	/** 8 px a tick, faster than the hero walks, and 14 when more than 100 px away. */
	void walkTo(int x) {
		// Worked: 30 px away, the pet moves 8; 5 px away, it snaps to the spot and stops moving.
		int d = x - iPetX, speed = Math.abs(d) > 100 ? 14 : 8;
		bMoving = Math.abs(d) > speed;
		if (bMoving) {
			iPetX += d > 0 ? speed : -speed;
			bPetTrans = d < 0;
		} else {
			iPetX = x;
		}
	}

	/** The intro walk-in: the pets come along with the hero. */
	public void movePet() {
		// Clears the strength flag that the pets' move would otherwise leave set.
		bStrength = false;
		for (int i = 0; i < engine.pets.size(); i++) {
			engine.pets.elementAt(i).follow();
		}
	}

	public void drawPet() {
		if (engine != null) {
			for (int i = 0; i < engine.pets.size(); i++) {
				engine.pets.elementAt(i).drawPet();
			}
			return;
		}
		// The strike frame shows in the first 20 ticks of a buff or the first 8 ticks after a
		// bite. Otherwise the step frame alternates every 6 game ticks while walking, and always
		// for fliers.
		int frame = (iPetKind > 2 ? iBuffTime > 180 : iPetCoolTime > COOL[iPetKind] - 8) ? 2
				: (bMoving || iPetKind > 2) && MyGameCanvas.gameTime / 6 % 2 == 1 ? 1 : 0;
		GameDraw.renderAnimPic2(153, (iPetKind - 1) * 3 + frame, iPetX, iPetY, GameData.data_pet, bPetTrans, 30);
		if (iBuffType == BUFF_SHIELD && iBuffTime > 0) {
			GameRole role = GameEngine.me.role;
			// The shield is drawn as a ring of radius 75 around the hero's body.
			GameDraw.add_Circle(role.x, role.y - 60, 75, false, 0x66ccff, 31);
		}
	}
}
