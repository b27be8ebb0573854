/*
 * Each instance is one projectile held in role.shot. The constructor turns angle, speed and dir
 * into a fixed velocity per tick and a flight range. moveShot advances the shot and checks hits,
 * and drawShot draws it. Enemy shots hit the hero, his mech or the guarded target. Bombs fly until
 * they reach the hero's ground level, then damage every enemy in a blast box. Other shots stop at
 * the first enemy they touch. hurt applies the damage, effects and sounds, and a shot removes
 * itself from role.shot when it hits or its range runs out.
 */
package com.belreno.Paoshou;

import com.belreno.kbz.GameDraw;
import com.belreno.kbz.GameRandom;

/**
 * One projectile of GameRole.shot. Types 1-3 are the hero's guns, 4-5 the mech's, 7-8 the air
 * strike bombs (8 leaves a poison fog) and 104-107 enemy shots. The angle is in degrees (0 right,
 * 180 left) and dir the side it flies to. moveShot moves it a tick, lets it hit and removes it
 * when it is spent.
 */
public class BulletManager {
	/**
	 * range is how far the shot may still fly and drops by |vx| each tick. critRate is a percent
	 * chance, critDmg the crit damage and attack the normal damage.
	 */
	int x, y, type, critRate, critDmg, attack, vx, vy, range;

	public BulletManager() {
	}

	BulletManager(int x, int y, int type, int neg, int speed, int critRate, int critDmg, int attack, int spreadIdx, int angle, int dir) {
		this.x = x;
		this.y = y;
		this.type = type;
		this.critRate = critRate;
		this.critDmg = critDmg;
		this.attack = attack;
		if (type == 7 || type == 8) {
			// bombs dive at 45 degrees toward dir, from behind him to the ground ahead
			vx = dir * 12;
			// Bombs set no range. moveShot returns before its range check for them, so a bomb is
			// removed only when it lands.
			vy = 12;
			return;
		}
		// A speed of zero or less falls back to 16.
		speed = speed > 0 ? speed : 16;
		// vx takes its sign from dir alone, because the cosine is taken as an absolute value, and
		// positive angles give a negative vy, which moves up the screen. For example, speed 16,
		// angle 30 and dir -1 give vx = round(-13.86) = -14 and vy = round(-8.0) = -8.
		vx = (int) Math.round(dir * speed * Math.abs(Math.cos(Math.toRadians(angle))));
		vy = (int) Math.round(-speed * Math.sin(Math.toRadians(angle)));
		// a gun shot reaches as far as the gun's length, a mech shot 400 px, an enemy shot a screen
		range = type <= 3 ? GameEngine.me.iGunLength[type - 1] : type <= 5 ? 400 : 800;
	}

	public void moveShot() {
		GameEngine e = GameEngine.me;
		GameRole role = e.role;
		x += vx;
		y += vy;
		// Only horizontal travel counts against range. For example, with vx 14 and range 400,
		// range is 8 after 28 ticks and -6 after the 29th, when the shot is removed.
		range -= Math.abs(vx);
		if (type >= 104) {
			// enemy shots hit the guarded car or house on escort levels, else the hero or his mech
			boolean hit = e.bProtectNpc ? GameEngine.rectTorectCol(x - 8, y - 8, 16, 16, e.iProtectX - 80, e.iProtectY - 80, 160, 160)
					: role.type == 0 ? GameEngine.rectTorectCol(x - 8, y - 8, 16, 16, role.x - 40, role.y - 100, 70, 100)
					: GameEngine.rectTorectCol(x - 8, y - 8, 16, 16, role.x - 55, role.y - 130, 110, 130);
			// The hero's box spans x-40 to x+30 and 100 above y; the mech's box is 110 by 130
			// centred on x; the guarded target's is a 160 square centred on iProtectX, iProtectY.
			// The shot's own box is a 16 square around it. A hit passes the shot's attack to
			// e.ene.attackHp.
			if (hit) {
				e.ene.attackHp(attack);
				role.shot.removeElement(this);
				return;
			}
		} else if (type == 7 || type == 8) {
			// The bomb lands when it falls to 20 above role.y, wherever the hero stands. Its blast
			// box spans x-100 to x+100 and y-140 to y+20, and it skips BOSS_QIU.
			if (y >= role.y - 20) {
				e.effect.addEffect(x, y - 60, GameEffect.EFFECT_SKILL_DAODAN, 0, 100, 0);
				e.setShake(10, 3);
				for (int i = 0; i < e.enemys.size(); i++) {
					Enemy ene = e.enemys.elementAt(i);
					if (ene.iEnemyType != Enemy.BOSS_QIU && hits(ene, x - 100, y - 140, 200, 160)) {
						hurt(ene);
					}
				}
				// Type 8 also starts the fog, with time 200, at the landing x and 40 above role.y.
				if (type == 8) {
					e.iSkillFogTime = 200;
					e.iSkillFogX = x;
					e.iSkillFogY = role.y - 40;
				}
				role.shot.removeElement(this);
			}
			return;
		} else {
			for (int i = 0; i < e.enemys.size(); i++) {
				Enemy ene = e.enemys.elementAt(i);
				// The shot's box is 16 by 12, and the loop stops at the first enemy it touches, in
				// list order.
				if (hits(ene, x - 8, y - 6, 16, 12)) {
					// the rolling ball stops a shot without being hurt
					if (ene.iEnemyType != Enemy.BOSS_QIU) {
						hurt(ene);
					}
					role.shot.removeElement(this);
					return;
				}
			}
		}
		// Reached only by enemy shots that missed and by other shots that hit no enemy.
		if (range <= 0) {
			role.shot.removeElement(this);
		}
	}

	/**
	 * A living enemy whose box (GameEngine.iRectCol) overlaps the given one.
	 */
	static boolean hits(Enemy ene, int sx, int sy, int sw, int sh) {
		// r gives the box's offsets back from the enemy's position (r[0], r[1]) and its size
		// (r[2], r[3]).
		int[] r = GameEngine.me.iRectCol[ene.iEnemyType];
		// A BOSS_QIU counts as hit whatever its hp, so it keeps stopping shots.
		return (ene.iEnemyHp > 0 || ene.iEnemyType == Enemy.BOSS_QIU)
				&& GameEngine.rectTorectCol(ene.iEnemyX - r[0], ene.iEnemyY - r[1], r[2], r[3], sx, sy, sw, sh);
	}

	/**
	 * Damage as GameEngine.addExcBullet deals it: a crit (chance critRate %, when the shot has crit
	 * damage) deals critDmg, a normal hit attack (+4 with the pet's strength); status 91 takes a
	 * fifth, and the BOSS_ADD_ENEMY wall takes 0.3 of a mech shot.
	 */
	void hurt(Enemy ene) {
		GameEngine e = GameEngine.me;
		boolean mech = type == 4 || type == 5;
		// The two factors multiply; for example, a mech shot of 50 on a BOSS_ADD_ENEMY in status
		// 91 takes 50 * 0.2 * 0.3, about 3.
		float scale = (ene.curStatus == 91 ? 0.2f : 1) * (ene.iEnemyType == Enemy.BOSS_ADD_ENEMY && mech ? 0.3f : 1);
		int att;
		if (critDmg > 0 && GameRandom.result(0, 100) <= critRate - 1) {
			att = critDmg;
			// The hp loss is scaled, but getSpecialAttack gets the unscaled att, with e.LiuShi as
			// its last argument for a mech shot and 0 otherwise.
			ene.iEnemyHp -= scale * att;
			e.getSpecialAttack(att, ene.iEnemyType, ene, mech ? e.LiuShi : 0);
			// On a crit, enemy type 1 and enemies in status 91 keep their status, and all others
			// go to status 11.
			if (ene.iEnemyType != 1 && ene.curStatus != 91) {
				ene.setStatus(11);
			}
			// The number shown applies the 0.2 factor of status 91 but not the 0.3 factor for
			// BOSS_ADD_ENEMY.
			e.effect.addEffect(ene.iEnemyX + 10, ene.iEnemyY - 10, GameEffect.EFFECT_ROLE_BAOJI, 0,
					(int) ((ene.curStatus == 91 ? 0.2 : 1) * att), 0);
			e.effect.addEffect(ene.iEnemyX - 20, ene.iEnemyY - 60, GameEffect.EFFECT_BAOJI, 0, 80, 0);
		} else {
			// For example, attack 20 with the pet's strength deals 24 before scaling.
			att = attack + (e.pet.bStrength ? 4 : 0);
			ene.iEnemyHp -= scale * att;
			e.getSpecialAttack(att, ene.iEnemyType, ene, mech ? e.LiuShi : 0);
			e.effect.addEffect(ene.iEnemyX + 10, ene.iEnemyY - 10, GameEffect.EFFECT_ROLE, 0,
					(int) ((ene.curStatus == 91 ? 0.2 : 1) * att), 0);
			// Gun and mech shots add a hit effect whose kind is their own type value; bombs, types
			// 7 and 8, do not.
			if (type <= 5) {
				e.effect.addEffect(ene.iEnemyX + 20, ene.iEnemyY - 10, (byte) type, 0, 80, 0);
			}
		}
		MyGameCanvas.waf.StartWav(12, false);
		// For enemy types from Barrier_REDTANK to Barrier_BONE, each hit sets status 11 and scale
		// time 9. When one's hp reaches 0 or less, e.bBarrier is cleared and its status becomes 8.
		if (ene.iEnemyType >= Enemy.Barrier_REDTANK && ene.iEnemyType <= Enemy.Barrier_BONE) {
			if (ene.curStatus != 11) {
				ene.setStatus(11);
			}
			ene.setScaleTime(9);
			if (ene.iEnemyHp <= 0) {
				e.bBarrier = false;
				ene.setStatus(8);
				MyGameCanvas.waf.StartWav(16, false);
			}
		} else {
			// For other enemies, types below 9 except 6 set bAttackMove when hit.
			if (ene.iEnemyType != 6 && ene.iEnemyType < 9) {
				ene.bAttackMove = true;
			}
			if (ene.iEnemyHp <= 0) {
				ene.setStatus(8);
				MyGameCanvas.waf.StartWav(16, false);
				e.effect.addEffect(ene.iEnemyX + 10, ene.iEnemyY + 20, GameEffect.EFFECT_JIANGSHI_DEAD, 0, 100, 0);
			}
		}
	}

	/**
	 * Gun shots on image 247, bombs and enemy shots on 248; a shot flying left is mirrored.
	 */
	void drawShot() {
		// Source rectangles: enemy shots take a 20 square at x 24 of image 248, and bombs take 24
		// by 40 from its left edge. On image 247, gun shots take 20 by 8 from its left edge and
		// mech shots take 30 by 12 at x 20.
		if (type >= 104) {
			GameDraw.add_Image(248, x, y, 24, 0, 20, 20, 2, 0, 32);
		} else if (type == 7 || type == 8) {
			GameDraw.add_Image(248, x, y, 0, 0, 24, 40, 2, 0, 32);
		} else {
			GameDraw.add_Image(247, x, y, type <= 3 ? 0 : 20, 0, type <= 3 ? 20 : 30, type <= 3 ? 8 : 12, 2, vx < 0 ? 1 : 0, 32);
		}
	}
}
