/*
 * Starts the library once, as its main and client entrypoints would, and checks what start-up sets
 * up: tick listeners, energy lookup for IEnergyItem stacks, tooltip mapping, spawn canceling and
 * the Patchouli notice. Everything set up here is static, so registrations persist across all
 * tests in this class.
 */
package mcjty.lib;

import java.util.List;

import mcjty.lib.compat.patchouli.PatchouliCompatibility;
import mcjty.lib.setup.ClientSetup;
import mcjty.lib.setup.DeferredHolder;
import mcjty.lib.setup.DeferredRegister;
import mcjty.lib.setup.ModSetup;
import mcjty.lib.tooltips.ClientTooltipIcon;
import mcjty.lib.tooltips.ClientTooltipLine;
import mcjty.lib.tooltips.TooltipBundle;
import mcjty.lib.varia.IEnergyItem;
import mcjty.lib.varia.ItemCapabilityProvider;
import mcjty.lib.varia.SpawnCanceler;

import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import team.reborn.energy.api.EnergyStorage;

import static org.junit.jupiter.api.Assertions.*;

class StartTest {

    private static final DeferredRegister.DataComponents COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "start");
    /**
     * Battery reads this on every access, and holders throw until registered, so COMPONENTS must
     * be registered before any battery stack is touched.
     */
    private static final DeferredHolder<DataComponentType<?>, DataComponentType<Long>> ENERGY = COMPONENTS.registerComponentType("energy", builder -> builder);
    private static final Battery BATTERY = new Battery();
    private static final Item STONE = new Item(new Item.Properties());

    /** A caller's item keeping up to 1000 energy in its stack. */
    private static final class Battery extends Item implements IEnergyItem {
        Battery() {
            super(new Item.Properties());
        }

        @Override
        public long receiveEnergyL(ItemStack stack, long amount, boolean simulate) {
            // Accepts at most the room under 1000: holding 200 and offered 900, it takes 800.
            return move(stack, Math.min(amount, 1000 - getEnergyStoredL(stack)), simulate);
        }

        @Override
        public long extractEnergyL(ItemStack stack, long amount, boolean simulate) {
            // move gets a negative delta; the leading minus turns it into the positive amount
            // removed.
            return -move(stack, -Math.min(amount, getEnergyStoredL(stack)), simulate);
        }

        private long move(ItemStack stack, long amount, boolean simulate) {
            // A simulation returns the same amount but leaves the stack's component untouched.
            if (!simulate) stack.set(ENERGY.get(), getEnergyStoredL(stack) + amount);
            return amount;
        }

        @Override
        public long getEnergyStoredL(ItemStack stack) {
            Long energy = stack.get(ENERGY.get());
            // A stack without the component holds 0.
            return energy == null ? 0 : energy;
        }

        @Override
        public long getMaxEnergyStoredL(ItemStack stack) {
            return 1000;
        }
    }

    @BeforeAll
    static void start() {
        // Registered first, so ENERGY can be read once the initializers run.
        COMPONENTS.register();
        new McJtyLib().onInitialize();
        new ClientSetup().onInitializeClient();
    }

    private static EnergyStorage energy(ContainerItemContext context) {
        // The storage is looked up for the context's current stack, and the context is passed
        // along so changes go through it.
        return EnergyStorage.ITEM.find(context.getItemVariant().toStack(), context);
    }

    @Test
    void serverStartSetsCompatTicksPlayersAndFindsEnergyItems() {
        assertFalse(ModSetup.patchouli);
        MinecraftServer server = new MinecraftServer();
        server.getPlayerList().getPlayers().add(new ServerPlayer());
        // A start tick with one player on the list must run without error.
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
        assertNotNull(energy(ContainerItemContext.withInitial(new ItemStack(BATTERY, 1))));
        // Battery implements IEnergyItem and gets an energy storage; plain stone gets none.
        assertNull(energy(ContainerItemContext.withInitial(new ItemStack(STONE, 1))));
    }

    @Test
    void clientStartMapsTooltipDataAndBundlesDrawSideBySide() {
        var callback = ClientTooltipComponentCallback.EVENT.invoker();
        var line = new ClientTooltipLine(Component.literal("Power"));
        var icon = new ClientTooltipIcon(new ItemStack(STONE, 2));
        assertSame(line, callback.getComponent(line));
        assertSame(icon, callback.getComponent(icon));
        // Tooltip data the callback does not know maps to null.
        assertNull(callback.getComponent(new TooltipComponent() {}));

        var bundle = callback.getComponent(new TooltipBundle(List.of(line, icon)));
        Font font = new Font();
        GuiGraphics graphics = new GuiGraphics();
        bundle.renderText(graphics, font, 10, 5);
        // 46 is the 30 the font gives "Power" plus the icon's 16; 16 is the taller of the font
        // line and the icon.
        bundle.renderImage(font, 10, 5, 46, 16, graphics);
        assertEquals(46, bundle.getWidth(font));
        assertEquals(16, bundle.getHeight(font));
        // The icon is drawn at 10 + 30 = 40; the line draws only in the text pass and the icon
        // only in the image pass.
        assertEquals(List.of("text 'Power' at 10,5", "item x2 at 40,5"), graphics.drawn);
    }

    @Test
    void energyMovesByExchangingTheStackInItsContainer() {
        var context = ContainerItemContext.withInitial(new ItemStack(BATTERY, 1));
        EnergyStorage energy = energy(context);
        try (var tx = Transaction.openOuter()) {
            // 300 go into the empty battery and 100 come out, leaving 200.
            assertEquals(300, energy.insert(300, tx));
            assertEquals(100, energy.extract(100, tx));
            assertEquals(0, energy.insert(0, tx));
            // The negative amount is refused by the energy storage, because Battery itself does
            // not check.
            assertThrows(IllegalArgumentException.class, () -> energy.extract(-1, tx));
            // Committing keeps the exchanged stack, holding 200, in the context.
            tx.commit();
        }
        try (var tx = Transaction.openOuter()) {
            // The room is 800, so 800 of the 900 are accepted, but this transaction closes without
            // a commit and aborts.
            assertEquals(800, energy.insert(900, tx));
        }
        var power = new ItemCapabilityProvider(context.getItemVariant().toStack(), BATTERY);
        // A provider on the context's current stack still reads 200, which shows the abort kept
        // the committed stack.
        assertEquals(200, power.getStoredPower());
        assertEquals(1000, power.getCapacity());

        var pair = ContainerItemContext.withInitial(new ItemStack(BATTERY, 2));
        try (var tx = Transaction.openOuter()) {
            // Two batteries in one stack take no energy and report none stored.
            assertEquals(0, energy(pair).insert(100, tx));
        }
        assertEquals(0, energy(pair).getAmount());
    }

    @Test
    void spawnIsCanceledOnceACancelerMatches() {
        Entity zombie = new Entity();
        assertFalse(SpawnCanceler.shouldCancel(zombie));
        // The registration is static and lasts for the rest of the run.
        SpawnCanceler.registerSpawnCanceler(entity -> entity == zombie);
        assertTrue(SpawnCanceler.shouldCancel(zombie));
        // The canceler compares by identity, so another entity is not matched.
        assertFalse(SpawnCanceler.shouldCancel(new Entity()));
    }

    @Test
    void manualRequestsSendTheRedNotice() {
        ServerPlayer player = new ServerPlayer();
        Identifier book = Identifier.fromNamespaceAndPath("start", "manual");
        PatchouliCompatibility.openBookGUI(player, book);
        PatchouliCompatibility.openBookEntry(player, book, book, 2);
        // Each request sends one chat message to the player.
        assertEquals(2, player.messages.size());
        // Both messages begin with the red formatting code, followed by the notice text.
        player.messages.forEach(message -> assertTrue(message.getString().startsWith(ChatFormatting.RED + "Patchouli is unavailable")));
    }
}
