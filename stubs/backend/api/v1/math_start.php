<?php
// Stands in for the app's server: starts a quiz round with its target, points and first token.
require __DIR__ . '/../../lib.php';

$user = &account();
$user['token'] = random_int(1, 999999);
save();
$math = $state['math'];
answer(['error' => false, 'target' => $math['target'], 'bonus_cpc' => $math['bonus_cpc'], 'token' => $user['token'], 'cpc' => $math['cpc']]);
