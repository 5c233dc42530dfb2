<?php
// Stands in for the app's server: logs in by mobile and password. An account with no device id
// keeps the first one it logs in with.
require __DIR__ . '/../../lib.php';

foreach ($state['users'] as &$user) {
    if ($user['mobile'] === ($_POST['mobile'] ?? null) && $user['password'] === ($_POST['password'] ?? null)) {
        if ($user['aid'] === '') {
            $user['aid'] = $_POST['aid'] ?? '';
            save();
        }
        answer(['error' => false, 'hash' => $user['hash'], 'refer' => $user['refer']]);
    }
}
fail('Wrong Mobile Or Password!');
