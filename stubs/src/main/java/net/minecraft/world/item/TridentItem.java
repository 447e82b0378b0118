// Stand-in for Minecraft's TridentItem: a player's release after a draw of 10 ticks or more on the server throws a trident holding a copy of the stack (no riptide, sound or damage).
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;

public class TridentItem extends Item {
    public TridentItem(Properties properties) {
        super(properties);
    }

    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player && m_8105_(stack) - timeLeft >= 10 && !level.f_46443_) {
            level.addFreshEntity(new ThrownTrident(level, stack));
        }
    }
}
